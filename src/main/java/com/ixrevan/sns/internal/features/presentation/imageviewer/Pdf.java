/*
 * View state for a PDF preview holding a rendered page file and the total page count, with
 * equality over those two fields.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer;


import java.io.File;

public final class Pdf extends com.ixrevan.sns.core.presentation.base.BaseViewState {
    public final File bitmapFile;
    public final int totalPages;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pdf)) {
            return false;
        }
        Pdf pdf = (Pdf) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.bitmapFile, pdf.bitmapFile)) {
            return false;
        }
        if (this.totalPages == pdf.totalPages) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // maxPhotoDimension is fixed at 1920
        int hashCode = Integer.hashCode(1920) * 31;
        // The constant enters the hash but not equals, which stays consistent because it is the
        // same for every instance; a null file and 3 pages give (1920*31 + 0)*31 + 3 = 1845123.
        File file = this.bitmapFile;
        int hashCode2 = (hashCode + (file == null ? 0 : file.hashCode())) * 31;
        return Integer.hashCode(this.totalPages) + hashCode2;
    }

    @Override
    public final String toString() {
        File file = this.bitmapFile;
        int pages = this.totalPages;
        return "Pdf(maxPhotoDimension=1920, bitmapFile=" + file + ", totalPages=" + pages + ")";
    }

    /**
     * The page count comes first and the file second, the reverse of the order used in equals and
     * toString.
     */
    public Pdf(int totalPages, File file) {
        this.bitmapFile = file;
        this.totalPages = totalPages;
    }
}
