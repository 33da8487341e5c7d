package com.soltenia.myx.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Temporary: stands in for MainActivity, which LoginActivity and RegisterActivity open after login,
 * while MainActivity.java is still left out of the build (pom.xml). Deleted when MainActivity
 * builds.
 */
class MainActivity extends AppCompatActivity {
}
