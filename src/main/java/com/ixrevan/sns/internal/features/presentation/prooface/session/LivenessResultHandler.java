/*
 * Dispatches each liveness repository result for GatheringViewModel, acting as a two-argument
 * function bound to that view model. Each call first hands SegmentSenderUpdateLambda for the view
 * model's SegmentSender to R9.i_2.d with the sender's scope, then branches on the result type. An
 * AnswerResult with an answer string is mapped to an AnswerType, and SubmitAnswerLambda is handed
 * to R9.i_2.d with the view model's scope. A RetryResult does the same with HandleRetryLambda.
 * Timeout, network, server and unknown errors, Idle and Completed need no further step, and any
 * other result type throws.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import com.ixrevan.sns.internal.features.data.model.common.AnswerType;
import com.ixrevan.sns.internal.features.data.model.prooface.ProofaceAnswerMessage;
import com.ixrevan.sns.internal.features.data.network.prooface.AnswerResult;
import com.ixrevan.sns.internal.features.data.network.prooface.Completed;
import com.ixrevan.sns.internal.features.data.network.prooface.Idle;
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository$LivenessRepositoryResult;
import com.ixrevan.sns.internal.features.data.network.prooface.NetworkErrorResult;
import com.ixrevan.sns.internal.features.data.network.prooface.RetryResult;
import com.ixrevan.sns.internal.features.data.network.prooface.ServerErrorResult;
import com.ixrevan.sns.internal.features.data.network.prooface.TimeoutResult;
import com.ixrevan.sns.internal.features.data.network.prooface.UnknownErrorResult;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class LivenessResultHandler extends E9.a_2 implements Function2 {
   public LivenessResultHandler(GatheringViewModel gatheringViewModel) {
      // Arguments: arity 2, the bound receiver, the owning class, and the name and JVM signature
      // of the referenced method.
      super(2, gatheringViewModel, GatheringViewModel.class, "handleLivenessRepositoryMessageInternal", "handleLivenessRepositoryMessageInternal(Lcom/ixrevan/sns/internal/features/data/network/prooface/Liveness3dFaceRepository$LivenessRepositoryResult;)V", 4);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Liveness3dFaceRepository$LivenessRepositoryResult livenessRepositoryResult = (Liveness3dFaceRepository$LivenessRepositoryResult) o;
      Continuation continuation = (Continuation) o1;
      GatheringViewModel scoped = (GatheringViewModel) this.receiver;
      SegmentSender sender = scoped.segmentSender;
      // Runs for every result, before the type dispatch.
      R9.i_2.d(sender.scope, null, null, new SegmentSenderUpdateLambda(sender, null), 3, null);
      if (livenessRepositoryResult instanceof AnswerResult) {
         ProofaceAnswerMessage message = ((AnswerResult) livenessRepositoryResult).message;
         String str;
         AnswerType type3;
         // A null message or a null answer leaves type3 null, so nothing is submitted.
         if (message != null && (str = message.answer) != null) {
            AnswerType.Companion.getClass();
            AnswerType[] ansArr = AnswerType.values();
            int length = ansArr.length;
            int type2 = 0;
            // Map the raw answer value to a known answer type, falling back to Error
            while (true) {
               if (type2 >= length) {
                  type3 = null;
                  break;
               }
               type3 = ansArr[type2];
               // Each AnswerType's getValue is compared with the raw string using E9.s_2.b, in
               // declaration order, and the first match stops the scan.
               if (E9.s_2.b(type3.getValue(), str)) {
                  break;
               }
               type2++;
            }
            // An unmatched string becomes Error. For example, an answer with no matching value is
            // still submitted, as AnswerType.Error.
            if (type3 == null) {
               type3 = AnswerType.Error;
            }
         } else {
            type3 = null;
         }
         if (type3 != null) {
            R9.i_2.d(scoped.scope, null, null, new SubmitAnswerLambda(scoped, type3, null), 3, null);
         }
      } else if (livenessRepositoryResult instanceof RetryResult) {
         R9.i_2.d(scoped.scope, null, null, new HandleRetryLambda(scoped, null), 3, null);
      } else if (!(livenessRepositoryResult instanceof TimeoutResult)
            && !(livenessRepositoryResult instanceof NetworkErrorResult)
            && !(livenessRepositoryResult instanceof ServerErrorResult)
            && !(livenessRepositoryResult instanceof UnknownErrorResult)
            && !E9.s_2.b(livenessRepositoryResult, Idle.INSTANCE)
            && !E9.s_2.b(livenessRepositoryResult, Completed.INSTANCE)) {
         // Reached only for a result type not covered by the branches above.
         throw new n9.o_2();
      }
      return n9.H_2.a;
   }
}
