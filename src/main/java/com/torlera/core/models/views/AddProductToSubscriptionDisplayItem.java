/*
 * Gathers what an add-product-to-subscription view needs into three parts: the labels shown, the
 * amount choice with its packaging units, and the subscription choice. The outer class and each
 * nested class are plain value holders whose setters return the same instance, so a caller can
 * build one in a single chained expression. Every class compares and hashes all its fields with
 * null-safe checks, so two items built from equal parts count as equal, and an item whose parts
 * are all null equals any other such item.
 */
package com.torlera.core.models.views;

import com.torlera.core.models.presenters.PackagingUnit;
import com.torlera.core.models.services.GetSubscriptionsOverviewResponse;
import com.torlera.core.models.services.helpers.QuantityUnit;

import java.util.List;

public class AddProductToSubscriptionDisplayItem  {
    /**
     * Each part may be null; equals, hashCode and toString all treat a null part as a value of its
     * own rather than failing.
     */
    private TextContent textContent;
    private AmountData amountData;
    private SubscriptionData subscriptionData;

    @Override
    public boolean equals(Object o) {
        // Field-wise comparison: a null field only matches a null field, and the getClass test
        // makes an instance of any subclass unequal to this class.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AddProductToSubscriptionDisplayItem that = (AddProductToSubscriptionDisplayItem) o;

        if (textContent != null ? !textContent.equals(that.textContent) : that.textContent != null) return false;
        if (amountData != null ? !amountData.equals(that.amountData) : that.amountData != null) return false;
        return subscriptionData != null ? subscriptionData.equals(that.subscriptionData) : that.subscriptionData == null;
    }

    public AmountData getAmountData() {
        return amountData;
    }

    public SubscriptionData getSubscriptionData() {
        return subscriptionData;
    }

    public TextContent getTextContent() {
        return textContent;
    }

    @Override
    public int hashCode() {
        // The first field's hash seeds the result rather than a constant, so an item with all
        // three parts null hashes to 0; hashCode must keep using exactly the fields that equals
        // compares.
        int result = textContent != null ? textContent.hashCode() : 0;
        result = 31 * result + (amountData != null ? amountData.hashCode() : 0);
        result = 31 * result + (subscriptionData != null ? subscriptionData.hashCode() : 0);
        return result;
    }

    /**
     * Returns this so calls chain, e.g. new
     * AddProductToSubscriptionDisplayItem().setTextContent(t).setAmountData(a) sets both parts on
     * one object; the part is stored as given, not copied.
     */
    public AddProductToSubscriptionDisplayItem setAmountData(AmountData amountData) {
        this.amountData = amountData;
        return this;
    }

    public AddProductToSubscriptionDisplayItem setSubscriptionData(SubscriptionData subscriptionData) {
        this.subscriptionData = subscriptionData;
        return this;
    }

    public AddProductToSubscriptionDisplayItem setTextContent(TextContent textContent) {
        this.textContent = textContent;
        return this;
    }

    @Override
    public String toString() {
        return "AddProductToSubscriptionDisplayItem{" +
                "textContent=" + textContent +
                ", amountData=" + amountData +
                ", subscriptionData=" + subscriptionData +
                '}';
    }

    /**
     * Amount picker state: the amount text shown, the quantity unit, the packaging unit currently
     * chosen and the list of units to choose from; no check here ties the chosen unit to the list.
     */
    public static class AmountData {
        private String selectedAmountText;
        private QuantityUnit quantityUnit;
        private PackagingUnit selectedPackagingUnit;
        private List<PackagingUnit> packagingUnits;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AmountData that = (AmountData) o;

            if (selectedAmountText != null ? !selectedAmountText.equals(that.selectedAmountText) : that.selectedAmountText != null)
                return false;
            if (quantityUnit != null ? !quantityUnit.equals(that.quantityUnit) : that.quantityUnit != null)
                return false;
            // Equality of the packaging and quantity units rests on those types' own equals
            // methods, which decide whether two separately built units match.
            if (selectedPackagingUnit != null ? !selectedPackagingUnit.equals(that.selectedPackagingUnit) : that.selectedPackagingUnit != null)
                return false;
            return packagingUnits != null ? packagingUnits.equals(that.packagingUnits) : that.packagingUnits == null;
        }

        public List<PackagingUnit> getPackagingUnits() {
            return packagingUnits;
        }

        public QuantityUnit getQuantityUnit() {
            return quantityUnit;
        }

        public String getSelectedAmountText() {
            return selectedAmountText;
        }

        public PackagingUnit getSelectedPackagingUnit() {
            return selectedPackagingUnit;
        }

        @Override
        public int hashCode() {
            // Field order in this chain matters for the value, not for correctness: reordering
            // changes the hashes but stays consistent with equals as long as the same four fields
            // are used.
            int result = selectedAmountText != null ? selectedAmountText.hashCode() : 0;
            result = 31 * result + (quantityUnit != null ? quantityUnit.hashCode() : 0);
            result = 31 * result + (selectedPackagingUnit != null ? selectedPackagingUnit.hashCode() : 0);
            result = 31 * result + (packagingUnits != null ? packagingUnits.hashCode() : 0);
            return result;
        }

        /**
         * Keeps the caller's list object itself, so later changes to that list also change this
         * object's equals and hashCode results.
         */
        public AmountData setPackagingUnits(List<PackagingUnit> packagingUnits) {
            this.packagingUnits = packagingUnits;
            return this;
        }

        public AmountData setQuantityUnit(QuantityUnit quantityUnit) {
            this.quantityUnit = quantityUnit;
            return this;
        }

        public AmountData setSelectedAmountText(String selectedAmountText) {
            this.selectedAmountText = selectedAmountText;
            return this;
        }

        public AmountData setSelectedPackagingUnit(PackagingUnit selectedPackagingUnit) {
            this.selectedPackagingUnit = selectedPackagingUnit;
            return this;
        }

        @Override
        public String toString() {
            // quantityUnit is wrapped in quotes like the string field, so a null unit prints as
            // quantityUnit='null'.
            return "AmountData{" +
                    "selectedAmountText='" + selectedAmountText + '\'' +
                    ", quantityUnit='" + quantityUnit + '\'' +
                    ", selectedPackagingUnit=" + selectedPackagingUnit +
                    ", packagingUnits=" + packagingUnits +
                    '}';
        }
    }

    /**
     * Subscription picker state: the chosen subscription is held as a SubscriptionsDisplayItem
     * while the options are GetSubscriptionsOverviewResponse.Subscription entries, so the two are
     * different types and are compared separately in equals.
     */
    public static class SubscriptionData {
        private SubscriptionsDisplayItem selectedSubscription;
        private List<GetSubscriptionsOverviewResponse.Subscription> subscriptions;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            SubscriptionData that = (SubscriptionData) o;

            if (selectedSubscription != null ? !selectedSubscription.equals(that.selectedSubscription) : that.selectedSubscription != null)
                return false;
            return subscriptions != null ? subscriptions.equals(that.subscriptions) : that.subscriptions == null;
        }

        public SubscriptionsDisplayItem getSelectedSubscription() {
            return selectedSubscription;
        }

        public List<GetSubscriptionsOverviewResponse.Subscription> getSubscriptions() {
            return subscriptions;
        }

        @Override
        public int hashCode() {
            // With no selection and a non-null list the result is simply the list's hash, since 31
            // * 0 adds nothing.
            int result = selectedSubscription != null ? selectedSubscription.hashCode() : 0;
            result = 31 * result + (subscriptions != null ? subscriptions.hashCode() : 0);
            return result;
        }

        /**
         * Stores the selected item as given; no check here requires it to correspond to an entry
         * in subscriptions.
         */
        public SubscriptionData setSelectedSubscription(SubscriptionsDisplayItem selectedSubscription) {
            this.selectedSubscription = selectedSubscription;
            return this;
        }

        public SubscriptionData setSubscriptions(List<GetSubscriptionsOverviewResponse.Subscription> subscriptions) {
            this.subscriptions = subscriptions;
            return this;
        }

        @Override
        public String toString() {
            return "SubscriptionData{" +
                    "selectedSubscription=" + selectedSubscription +
                    ", subscriptions=" + subscriptions +
                    '}';
        }
    }

    /**
     * Four optional label strings, named for the amount and subscription sections and for the
     * cancel and add buttons.
     */
    public static class TextContent {
        private String amountTitle;
        private String subscriptionTitle;
        private String cancelButtonTitle;
        private String addButtonTitle;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            TextContent that = (TextContent) o;

            // Titles are compared with String.equals, so a match must be exact and case-sensitive.
            if (amountTitle != null ? !amountTitle.equals(that.amountTitle) : that.amountTitle != null)
                return false;
            if (subscriptionTitle != null ? !subscriptionTitle.equals(that.subscriptionTitle) : that.subscriptionTitle != null)
                return false;
            if (cancelButtonTitle != null ? !cancelButtonTitle.equals(that.cancelButtonTitle) : that.cancelButtonTitle != null)
                return false;
            return addButtonTitle != null ? addButtonTitle.equals(that.addButtonTitle) : that.addButtonTitle == null;
        }

        public String getAddButtonTitle() {
            return addButtonTitle;
        }

        public String getAmountTitle() {
            return amountTitle;
        }

        public String getCancelButtonTitle() {
            return cancelButtonTitle;
        }

        public String getSubscriptionTitle() {
            return subscriptionTitle;
        }

        @Override
        public int hashCode() {
            // Example: amountTitle "a" with the other three null gives 97 * 31^3 = 2889727, since
            // each later null field adds 0 after the multiply.
            int result = amountTitle != null ? amountTitle.hashCode() : 0;
            result = 31 * result + (subscriptionTitle != null ? subscriptionTitle.hashCode() : 0);
            result = 31 * result + (cancelButtonTitle != null ? cancelButtonTitle.hashCode() : 0);
            result = 31 * result + (addButtonTitle != null ? addButtonTitle.hashCode() : 0);
            return result;
        }

        public TextContent setAddButtonTitle(String addButtonTitle) {
            this.addButtonTitle = addButtonTitle;
            return this;
        }

        public TextContent setAmountTitle(String amountTitle) {
            this.amountTitle = amountTitle;
            return this;
        }

        public TextContent setCancelButtonTitle(String cancelButtonTitle) {
            this.cancelButtonTitle = cancelButtonTitle;
            return this;
        }

        public TextContent setSubscriptionTitle(String subscriptionTitle) {
            this.subscriptionTitle = subscriptionTitle;
            return this;
        }

        @Override
        public String toString() {
            // Each title is printed in single quotes, so an empty title shows as '' and a null one
            // as 'null'.
            return "TextContent{" +
                    "amountTitle='" + amountTitle + '\'' +
                    ", subscriptionTitle='" + subscriptionTitle + '\'' +
                    ", cancelButtonTitle='" + cancelButtonTitle + '\'' +
                    ", addButtonTitle='" + addButtonTitle + '\'' +
                    '}';
        }
    }
}
