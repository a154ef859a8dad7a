/*
 * Holds a set of small event types nested in one outer class. Some carry no data, and some carry
 * one value or a group of filter strings. Each type with fields has value-based equals and
 * hashCode, so two separately built events with equal contents compare equal. None of the types
 * shares state with another, and none needs its methods called in any order. Every field is
 * mutable through a setter.
 */
package com.torlera.core.models.presenters;

import app.support.AfterSearchFilterState;

import com.torlera.core.models.services.GetShoppingCartResponse;

import java.util.Objects;

import java.io.Serializable;

/**
 * Every nested type is static, so it can be created with plain new and needs no outer BusEvents
 * instance.
 */
public class BusEvents {

    /**
     * With no fields and no equals override, this type falls back to Object identity, so two
     * instances never compare equal. The same holds for every empty type below.
     */
    public static class CheckoutDeliveryAddressSelectedEvent {
    }


    static public class AfterSearchFilterEvent {
        /**
         * May be null. equals, hashCode and toString all handle a null state without throwing.
         */
        private AfterSearchFilterState state;

        public AfterSearchFilterEvent(AfterSearchFilterState state) {
            this.state = state;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The exact getClass check, rather than instanceof, means an instance of a subclass
            // never equals an instance of this class. That keeps equals symmetric.
            if (o == null || getClass() != o.getClass()) return false;
            AfterSearchFilterEvent that = (AfterSearchFilterEvent) o;
            // Objects.equals returns true when both states are null. Otherwise it uses
            // AfterSearchFilterState's own equals.
            return Objects.equals(state, that.state);
        }

        public AfterSearchFilterState getState() {
            return state;
        }

        @Override
        public int hashCode() {
            // Gives 0 for a null state, so hashCode stays consistent with equals as long as
            // AfterSearchFilterState keeps its own equals and hashCode contract.
            return state != null ? state.hashCode() : 0;
        }

        /**
         * state feeds hashCode, so changing it while the event sits in a hash-based collection
         * leaves it stored under its old hash.
         */
        public void setState(AfterSearchFilterState state) {
            this.state = state;
        }

        @Override
        public String toString() {
            return "AfterSearchFilterEvent{" +
                    "state=" + state +
                    '}';
        }
    }


    static public class SubscriptionPositionDeleteEvent {

        private String requisitionId;

        public SubscriptionPositionDeleteEvent(String requisitionId) {
            this.requisitionId = requisitionId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SubscriptionPositionDeleteEvent that = (SubscriptionPositionDeleteEvent) o;
            // The comparison is an exact, case-sensitive String match. Two null ids count as
            // equal.
            return requisitionId != null ? requisitionId.equals(that.requisitionId) : that.requisitionId == null;
        }

        public String getRequisitionId() {
            return requisitionId;
        }

        @Override
        public int hashCode() {
            return requisitionId != null ? requisitionId.hashCode() : 0;
        }

        public void setRequisitionId(String requisitionId) {
            this.requisitionId = requisitionId;
        }

        @Override
        public String toString() {
            return "SubscriptionPositionDeleteEvent{" +
                    "requisitionId='" + requisitionId + '\'' +
                    '}';
        }
    }


    static public class ScanPreviewAddToCartEvent {
        private GetShoppingCartResponse.Item item;

        public ScanPreviewAddToCartEvent(GetShoppingCartResponse.Item item) {
            this.item = item;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ScanPreviewAddToCartEvent that = (ScanPreviewAddToCartEvent) o;
            // Equality depends on GetShoppingCartResponse.Item's own equals, so it is only
            // value-based if Item overrides equals.
            return item != null ? item.equals(that.item) : that.item == null;
        }

        public GetShoppingCartResponse.Item getItem() {
            return item;
        }

        @Override
        public int hashCode() {
            return item != null ? item.hashCode() : 0;
        }

        public void setItem(GetShoppingCartResponse.Item item) {
            this.item = item;
        }

        @Override
        public String toString() {
            return "ScanPreviewAddToCartEvent{" +
                    "item=" + item +
                    '}';
        }
    }


    /**
     * Has no constructor, so every field starts null until its setter is called. All fields are
     * Strings, which Java can serialize.
     */
    static public class OrderHistoryFilterEvent implements Serializable {
        private String searchTerm;
        private String searchTermType;
        /**
         * The three date fields are plain strings, so equals compares them as text, not as dates.
         */
        private String dateOptionType;
        private String dateFrom;
        private String dateTo;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            OrderHistoryFilterEvent that = (OrderHistoryFilterEvent) o;
            // Fields are checked one at a time in declaration order, and the method returns false
            // at the first mismatch. A field counts as matching when both sides are null.
            if (searchTerm != null ? !searchTerm.equals(that.searchTerm) : that.searchTerm != null)
                return false;
            if (searchTermType != null ? !searchTermType.equals(that.searchTermType) : that.searchTermType != null)
                return false;
            if (dateOptionType != null ? !dateOptionType.equals(that.dateOptionType) : that.dateOptionType != null)
                return false;
            if (dateFrom != null ? !dateFrom.equals(that.dateFrom) : that.dateFrom != null)
                return false;
            return dateTo != null ? dateTo.equals(that.dateTo) : that.dateTo == null;
        }

        public String getDateFrom() {
            return dateFrom;
        }

        public String getDateOptionType() {
            return dateOptionType;
        }

        public String getDateTo() {
            return dateTo;
        }

        public String getSearchTerm() {
            return searchTerm;
        }

        public String getSearchTermType() {
            return searchTermType;
        }

        @Override
        public int hashCode() {
            // Folds the five field hashes with multiplier 31, using 0 for null. For example, with
            // searchTerm "a" (hash 97) and every other field null, the result is 97 × 31⁴ =
            // 89581537. Larger values wrap around on int overflow, which is harmless for a hash.
            int result = searchTerm != null ? searchTerm.hashCode() : 0;
            result = 31 * result + (searchTermType != null ? searchTermType.hashCode() : 0);
            result = 31 * result + (dateOptionType != null ? dateOptionType.hashCode() : 0);
            result = 31 * result + (dateFrom != null ? dateFrom.hashCode() : 0);
            result = 31 * result + (dateTo != null ? dateTo.hashCode() : 0);
            return result;
        }

        public void setDateFrom(String dateFrom) {
            this.dateFrom = dateFrom;
        }

        public void setDateOptionType(String dateOptionType) {
            this.dateOptionType = dateOptionType;
        }

        public void setDateTo(String dateTo) {
            this.dateTo = dateTo;
        }

        public void setSearchTerm(String searchTerm) {
            this.searchTerm = searchTerm;
        }

        public void setSearchTermType(String searchTermType) {
            this.searchTermType = searchTermType;
        }

        @Override
        public String toString() {
            // String concatenation turns a null field into the text null, so an unset field prints
            // as searchTerm='null'.
            return "OrderHistoryFilterEvent{" +
                    "searchTerm='" + searchTerm + '\'' +
                    ", searchTermType='" + searchTermType + '\'' +
                    ", dateOptionType='" + dateOptionType + '\'' +
                    ", dateFrom='" + dateFrom + '\'' +
                    ", dateTo='" + dateTo + '\'' +
                    '}';
        }
    }


    /**
     * Like the other empty types that follow, this one carries no fields. Only its type
     * distinguishes it.
     */
    static public class PrivacyCancelEvent {
    }

    static public class UnlockReceiptsEvent {

    }

    static public class SubscriptionPositionUpdateEvent {

    }

    static public class OrderTemplateItemDelete {

    }

    static public class DashboardLastSeenWidgetUpdate {

    }

    static public class NewSessionEvent {

    }

}
