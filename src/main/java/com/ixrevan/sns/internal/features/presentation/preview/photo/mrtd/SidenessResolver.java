/*
 * Immutable bundle of an instruction resource id, a document type and a country. The constructor
 * derives three config objects from them, and the MRTD helpers read those through configProvider.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;


import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SidenessResolver {

    public final int instructionRes;

    @NotNull
    public final String idDocType;

    @NotNull
    public final String country;

    @NotNull
    public final InstructionConfig instructionConfig;

    @NotNull
    public final MrtdConfig mrtdConfig;

    @NotNull
    public final DocumentConfig documentConfig;

    public SidenessResolver(int instructionRes, @NotNull String idDocType, @NotNull String country) {
        this.instructionRes = instructionRes;
        this.idDocType = idDocType;
        this.country = country;
        this.instructionConfig = new InstructionConfig(instructionRes);
        this.mrtdConfig = new MrtdConfig(instructionRes, idDocType);
        // mrtdConfig pairs the resource with the document type; documentConfig pairs the type with
        // the country, which CameraFrame passes to the host instructions handler.
        this.documentConfig = new DocumentConfig(idDocType, country);
    }

    @Override
    public final int hashCode() {
        // The result equals (h(res) * 31 + h(type)) * 31 + h(country), for example (1 * 31 + 2) *
        // 31 + 3 = 1026. It uses the same three fields as equals, so the derived configs do not
        // affect it.
        return this.country.hashCode() + (Integer.hashCode(this.instructionRes) * 31 + this.idDocType.hashCode()) * 31;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SidenessResolver)) {
            return false;
        }
        SidenessResolver sidenessResolver = (SidenessResolver) other;
        return this.instructionRes == sidenessResolver.instructionRes && Intrinsics.areEqual(this.idDocType, sidenessResolver.idDocType) && Intrinsics.areEqual(this.country, sidenessResolver.country);
    }

    @Override
    @NotNull
    public final String toString() {
        int instructionRes = this.instructionRes;
        String idDocType = this.idDocType;
        String country = this.country;
        StringBuilder sb = new StringBuilder();
        sb.append("Config(instructionRes=");
        sb.append(instructionRes);
        sb.append(", idDocType=");
        sb.append(idDocType);
        sb.append(", country=");
        sb.append(country);
        sb.append(")");
        return sb.toString();
    }

}
