package com.ixrevan.sns.videoident;

/**
 * Test stand-in for the optional Video-Ident module's marker class: with it on the class path the
 * SDK offers the video-ident step (the module itself is not part of this app).
 */
public final class BuildConfig {
}
