/*
 * Builds one shared FormSpec when the class loads, listing a section element keyed
 * card_details_section followed by a card details element, and gives every caller that same
 * instance.
 */
package app.payment.form;

import com.stripe.android.uicore.elements.IdentifierSpec;

import forms.CardDetailsElement;
import forms.FormElement;
import forms.FormSpec;
import forms.SectionElement;

import kotlin.collections.CollectionsKt;

public abstract class CardDetailsSection {
    private static final FormSpec cardSections = new FormSpec(
            CollectionsKt.listOf(new FormElement[]{
                    new SectionElement(
                            IdentifierSpec.Companion.a("card_details_section"), false, 2, null),
                    new CardDetailsElement(null, com.stripe.android.core.model.b_2.a.h(), null, 5, null)
            })
    );

    public static FormSpec getCardSections() {
        return cardSections;
    }
}
