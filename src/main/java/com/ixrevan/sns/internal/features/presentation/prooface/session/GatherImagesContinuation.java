/*
 * Holds the suspension state of ProofaceMessageBuilder.buildFragment. The public fields keep that
 * method's locals alive between suspension points, and label records where it resumes.
 * invokeSuspend stores the resume value and calls buildFragment again with this object.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetectionResult;
import com.ixrevan.sns.internal.features.data.model.prooface.ProofaceConfig;
import com.ixrevan.sns.internal.features.data.model.prooface.ProofaceFragment;

public final class GatherImagesContinuation extends v9.d_2 {
   public byte[] bytes;
   public FaceDetectionResult faceDetection;
   public ga.b_2 frameData;
   public String faceStatus;
   public String hint;
   public String prompt;
   public Integer width;
   public Integer height;
   public String trackId;
   public String currentPrompt;
   public Integer trackWidth;
   public Integer trackHeight;
   public ProofaceFragment fragment;
   public ProofaceConfig config;
   public int index;
   public long startTime;
   public Object result;
   public int label;
   public final ProofaceMessageBuilder owner;

   public GatherImagesContinuation(ProofaceMessageBuilder builder, v9.d_2 continuation) {
      super(continuation);
      this.owner = builder;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // Setting the sign bit tells buildFragment that this object is being resumed, not passed in
      // by a new call.
      this.label |= Integer.MIN_VALUE;
      // The null arguments are placeholders; the real state is read back from this object's
      // fields.
      return this.owner.buildFragment(null, null, null, null, this);
   }
}
