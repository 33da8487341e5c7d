package com.soltenia.myx.robolectric;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import dalvik.system.DexFile;

/**
 * Stand-in for the device's dex files under Robolectric (the host's side): on a device ARouter finds
 * its generated route tables by reading the app's dex files; here there is no dex, so this shadow
 * lists the classes found in the class-path folders instead, and ARouter's own scan finds them.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        List<String> names = Stream.of(System.getProperty("java.class.path").split(File.pathSeparator))
                .map(File::new)
                .filter(File::isDirectory)
                .flatMap(ShadowDexFile::classNames)
                .collect(Collectors.toList());
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }

    private static Stream<String> classNames(File folder) {
        Path root = folder.toPath();
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(root::relativize)
                    .map(Path::toString)
                    .filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace(File.separatorChar, '.'))
                    .collect(Collectors.toList())
                    .stream();
        } catch (IOException e) {
            return Stream.empty();
        }
    }
}
