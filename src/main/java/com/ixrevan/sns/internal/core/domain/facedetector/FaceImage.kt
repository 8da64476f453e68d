package com.ixrevan.sns.internal.core.domain.facedetector

import android.graphics.Bitmap
import android.util.Size

/** What a detector made of one frame; [bitmap] is the detector's own copy, for the caller to keep or recycle. */
abstract class FaceImage(@JvmField val bitmap: Bitmap)

/** No face in the frame. */
class NoFaceImage(bitmap: Bitmap) : FaceImage(bitmap)

/** A face that sits in the track area: the frame to send, with the frame's [size]. */
class FaceSegment(bitmap: Bitmap, val size: Size) : FaceImage(bitmap)

/** A frame compressed for sending. */
class EncodedImage(val data: ByteArray)
