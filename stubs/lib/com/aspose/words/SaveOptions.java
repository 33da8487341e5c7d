package com.aspose.words;

/**
 * Stand-in for Aspose.Words' SaveOptions: the base of the options Document.save takes.
 */
public abstract class SaveOptions {
}
