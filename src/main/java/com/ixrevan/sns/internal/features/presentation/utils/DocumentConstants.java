package com.ixrevan.sns.internal.features.presentation.utils;

import android.text.SpannableStringBuilder;

import com.ixrevan.sns.internal.core.common.HtmlTextUtils;
import com.ixrevan.sns.internal.core.domain.ConfigHolder;
import com.ixrevan.sns.internal.features.data.model.common.ApiResponse;
import com.ixrevan.sns.internal.features.data.model.common.CountryNames;
import com.ixrevan.sns.internal.features.data.model.common.remote.AgreementModel;
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteCountryItem;
import com.ixrevan.sns.internal.features.data.repository.extensions.ApplicantExtensions;

import java.util.ArrayList;
import java.util.List;

public final class DocumentConstants {

   /**
    * buildAgreementsText casts this to ConfigHolder to read the formatting config, so it must be a
    * ConfigHolder or that call throws ClassCastException.
    */
   public final ApplicantExtensions applicantExtensions;

   /**
    * The second key here is the one getAgreementText checks against the last of agreement.keys.
    */
   public static final List privacyKeys = kotlin.collections.CollectionsKt.listOf(new String[]{"customPrivacyNote", "customPrivacyLink"});
   public static final DocumentRequirements documentRequirements = new DocumentRequirements();



   public DocumentConstants(ApplicantExtensions applicantExtensions) {
        this.applicantExtensions = applicantExtensions;
    }
   /**
    * Returns null only when neither the item's textKey nor "agreements.privacyPolicy" resolves,
    * which includes a null apiResponse. Missing button or privacy labels become empty strings
    * instead of failing.
    */
   public static String getAgreementText(
           ApiResponse apiResponse,
           RemoteCountryItem remoteCountryItem,
           int index
   ) {
      AgreementModel agreement = remoteCountryItem.agreement;
      String textId = remoteCountryItem.textKey;

      // 1. Получаем текст (фолбэк на privacyPolicy)
      String text = (apiResponse != null) ? CountryNames.resolve(textId, apiResponse.strings) : null;

      if (text == null) {
         text = (apiResponse != null) ? CountryNames.resolve("agreements.privacyPolicy", apiResponse.strings) : null;

         if (text == null) return null;
      }

      // 2. Получаем кнопку
      boolean isUsa = kotlin.jvm.internal.Intrinsics.areEqual(
              remoteCountryItem.country != null ? remoteCountryItem.country.code : null,
              "USA"
      );

      // areEqual is null-safe, so an item with no country or code gets the non-USA label key.
      String buttonLabel = isUsa
              ? (apiResponse != null ? CountryNames.resolve("agreements.buttonLabelUSA", apiResponse.strings) : null)
              : (apiResponse != null ? CountryNames.resolve("agreements.buttonLabel", apiResponse.strings) : null);

      String finalButtonLabel = buttonLabel != null ? buttonLabel : "";

      // 3. Определяем ссылку: кастомная или заглушка по индексу
      String buttonLink = null;
      List customKeys = (agreement != null) ? agreement.keys : null;
      String lastKey = customKeys != null ? (String) kotlin.collections.CollectionsKt.lastOrNull(customKeys) : null;

      // Only the last entry of agreement.keys is checked. If the check passes and agreement.link
      // is null, the link becomes "" and the button is later emitted as plain text without an
      // anchor.
      if (agreement != null && lastKey != null && N9.B_2.W(lastKey, "customPrivacyLink", false, 2, null)) {
         buttonLink = agreement.link != null ? agreement.link : "";
      }

      String finalButtonLink = buttonLink != null ? buttonLink : "sumsub://agreement-content/" + index;

      // 4. Получаем Privacy Label
      String label;
      String privacyLabel = (apiResponse != null && (label = CountryNames.resolve("agreements.privacyPolicyPrivacyLabel", apiResponse.strings)) != null) ? label : "";

      String privacyLink = (agreement != null) ? agreement.privacyLink : null;

      // An empty link yields just the label, so no anchor with an empty href is produced.
      String buttonTextHtml = !finalButtonLink.isEmpty()
              ? "<a href=\"" + finalButtonLink + "\">" + finalButtonLabel + "</a>"
              : finalButtonLabel;

      // The privacy label is wrapped only when agreement.privacyLink is non-empty, otherwise it is
      // plain text.
      String privacyTextHtml = (privacyLink != null && !privacyLink.isEmpty())
              ? "<a href=\"" + privacyLink + "\">" + privacyLabel + "</a>"
              : privacyLabel;

      String result = N9.y_2.K(text, "{link}", buttonTextHtml, false, 4, null);
      result = N9.y_2.K(result, "{privacyLink}", privacyTextHtml, false, 4, null);

      return result;
   }

   /**
    * Reads from documentTexts rather than strings and has no fallback key, so an unresolved
    * textKey returns null.
    */
   public static String getSimpleAgreementText(
           ApiResponse apiResponse,
           RemoteCountryItem remoteCountryItem,
           int index
   ) {
      if (apiResponse == null) {
         return null;
      }

      String text = CountryNames.resolve(remoteCountryItem.textKey, apiResponse.documentTexts);

      return text != null ? N9.y_2.K(text, "{link}", "sumsub://agreement-content/" + index, false, 4, null) : null;
   }

   public static final CharSequence toBulletItem(String line) {
      return "- " + line;
   }

   /**
    * Lines whose text resolves to null are dropped, but the index still advances for every item.
    * Links therefore keep the item's position in the original list rather than in the shown text.
    */
   public final SpannableStringBuilder buildAgreementsText(
           ApiResponse apiResponse,
           List list
   ) {
      int index = 0;

      // 1. Превращаем каждый элемент списка в HTML String
      List textList = new ArrayList();

      for (Object obj : list) {
         int i = index + 1;

         if (index < 0) {
            o9.p_2.v();
         }

         RemoteCountryItem remoteCountryItem = (RemoteCountryItem) obj;
         String line;
         // HtmlTextUtils.processText is applied only on the simple path; getAgreementText output
         // is used as built.
         if (DocumentRequirements.containsMatchingType(remoteCountryItem)) {
            String simpleText = getSimpleAgreementText(apiResponse, remoteCountryItem, index);
            line = simpleText != null ? HtmlTextUtils.processText(simpleText) : null;
         } else {
            line = getAgreementText(apiResponse, remoteCountryItem, index);
         }


         if (line != null) {
            textList.add(line);
         }

         index = i;
      }

      // 2. Склеиваем все элементы в один общий HTML текст
      String combinedHtml = o9.y_2.p0(textList, "\n\n", null, null, 0, null, element -> {
         return toBulletItem((String) element);
      }, 30, null);

      String title = (apiResponse != null) ? CountryNames.resolve("agreements.modalSubTitle", apiResponse.strings) : null;

      // 3. Собираем итоговую строку и парсим один раз
      return HtmlTextUtils.toSpannable(HtmlTextUtils.applyFormatting(title + "\n" + combinedHtml,
              ((ConfigHolder) this.applicantExtensions).config.formatting));
   }
   /**
    * Every unmatched case falls back to OpenUrlAction with the original url: a foreign url, a
    * non-numeric index, an index outside typeList, a null typeList, or an item without an
    * agreement.
    */
   public static ViewAction resolveContentAction(String url, List typeList) {
      if (!N9.y_2.Q(url, "sumsub://agreement-content/", false, 2, null)) {
         return new OpenUrlAction(url);
      }

      Integer index = N9.x_2.q(N9.B_2.F0(url, "sumsub://agreement-content/"));
      if (index == null) {
         return new OpenUrlAction(url);
      }

      // 2. Берем элемент списка
      RemoteCountryItem item = (typeList != null) ? (RemoteCountryItem) kotlin.collections.CollectionsKt.getOrNull(typeList, index) : null;
      AgreementModel agreement;
      String contentKey;
      String agreementUrl;

      if (item != null && (agreement = item.agreement) != null) {
         contentKey = agreement.contentId;
         agreementUrl = agreement.link;

         // A non-empty contentId takes priority over agreement.link, and the link is used only
         // when contentId is null or empty.
         if (contentKey != null && !contentKey.isEmpty()) {
            return new ShowContentAction(contentKey);
         }

         if (agreementUrl != null && !agreementUrl.isEmpty()) {
            return new OpenUrlAction(agreementUrl);
         }

         return new OpenUrlAction(url);

      }
      return new OpenUrlAction(url);
   }
}
