/*
 * Camera-flow state for an intro step that pairs the step info with a map of instruction data, and
 * compares, hashes and prints itself by those two fields.
 */
package com.ixrevan.sns.internal.core.presentation.helper.camera;

import kotlin.jvm.internal.Intrinsics;

import com.ixrevan.sns.internal.core.presentation.intro.IntroStepInfo;

import java.util.Map;

public final class Intro extends CameraState {
    public final IntroStepInfo stepInfo;
    public final Map instuctionsData;

    public Intro(IntroStepInfo introStepInfo, Map map) {
        this.stepInfo = introStepInfo;
        this.instuctionsData = map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Intro)) {
            return false;
        }
        Intro intro = (Intro) obj;
        if (Intrinsics.areEqual(this.stepInfo, intro.stepInfo) && Intrinsics.areEqual(this.instuctionsData, intro.instuctionsData)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes stepInfo * 31 + instuctionsData. Both fields must be non-null here, although
        // equals tolerates nulls.
        return this.instuctionsData.hashCode() + (this.stepInfo.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Intro(stepInfo=" + this.stepInfo + ", instuctionsData=" + this.instuctionsData + ')';
    }
}
