package com.shockwave.pdfium;

import org.apache.pdfbox.pdmodel.PDDocument;

/**
 * Stand-in for PdfiumAndroid's PdfDocument: an open PDF, here a document of the served Apache
 * PDFBox (see PdfiumCore).
 */
public class PdfDocument {
    final PDDocument document;

    PdfDocument(PDDocument document) {
        this.document = document;
    }
}
