/*
 * Stateless exit-survey action, like the confirm action, exposed only through one shared INSTANCE.
 */
package com.ixrevan.sns.internal.features.presentation.exitsurvey;

public final class DismissSurveyAction implements ExitSurveyAction {

    public static final DismissSurveyAction INSTANCE = new DismissSurveyAction();
}
