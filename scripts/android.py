#!/usr/bin/env python3
"""Build step run by Maven at `initialize` (maven-antrun): Maven puts no AAR on a class path.

1. Unpacks each AAR that maven-dependency-plugin copied into target/aars and extracts its
   classes.jar (and libs/*.jar) into target/classes, which is on the compile and test class paths.
2. Compiles src/main/res with every AAR's res/ through Debian's aapt into R classes
   (target/generated-sources/r: com.soltenia.myx.R, each library's R, com.galmedex.label.R) and the
   resource package target/resources.ap_ that Robolectric reads.
3. Writes com/android/tools/test_config.properties, which tells Robolectric where those are.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# The old support library is there for ARouter's classes only; its resources clash with androidx's.
CLASSES_ONLY = ('support-compat', 'support-fragment')


def unpack(aar, into, classes):
    with zipfile.ZipFile(aar) as z:
        z.extractall(into)
    # Debian's aapt reads ids only in the older form <item type="id" .../>.
    for values in glob.glob(os.path.join(into, 'res', 'values*', '*.xml')):
        with open(values, encoding='utf-8') as f:
            text = f.read()
        fixed = re.sub(r'<id name="([^"]+)"\s*(/>|></id>)', r'<item type="id" name="\1"/>', text)
        if fixed != text:
            with open(values, 'w', encoding='utf-8') as f:
                f.write(fixed)
    jars = [os.path.join(into, 'classes.jar')] + glob.glob(os.path.join(into, 'libs', '*.jar'))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    if not name.startswith('META-INF/') and not name.endswith('/'):
                        z.extract(name, classes)


def main():
    aars = sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar')))
    classes = os.path.join(TARGET, 'classes')
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        into = os.path.join(TARGET, 'aar', name)
        stamp = os.path.join(into, '.unpacked')
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar) \
                or not os.path.exists(os.path.join(classes, '.aars')):
            shutil.rmtree(into, ignore_errors=True)
            unpack(aar, into, classes)
            open(stamp, 'w').close()
        if name in CLASSES_ONLY:
            continue
        res = os.path.join(into, 'res')
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
        rtxt = os.path.join(into, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            with open(os.path.join(into, 'AndroidManifest.xml'), encoding='utf-8') as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    open(os.path.join(classes, '.aars'), 'w').close()

    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for res in res_dirs:
        cmd += ['-S', res]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', apk,
            '--extra-packages', ':'.join(sorted(set(packages)) + ['com.galmedex.label'])]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)

    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.soltenia.myx\n'
                % (apk, manifest))


if __name__ == '__main__':
    main()
