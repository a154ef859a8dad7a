/*
 * Response returned for a login, bundling the user, customer, subsidiary, headquarter and sales
 * rep contact data, a rights list and a large Settings block of customer settings. Customer,
 * Subsidiary, Headquarter and SalesRep reuse the same Address and Communication types, and
 * SalesRep adds an image URL. Settings nests OrderValueLimits and AdditionalDeliveryCosts inside
 * itself, while the other settings types sit directly in LoginResponse. They are therefore
 * referenced as LoginResponse.Settings.OrderValueLimits but as LoginResponse.CostUnitSettings.
 */
package com.torlera.core.models.services;

import com.torlera.core.models.services.helpers.RemoteAddress;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class LoginResponse extends IntershopServiceResponse {
    private String statusCode;
    private User user;
    private Customer customer;
    private Settings settings;
    private Subsidiary subsidiary;
    private Headquarter headquarter;
    private SalesRep salesRep;
    /**
     * Rights are plain strings; the list stays null when it is never set.
     */
    private List<String> rights;

    /**
     * The logged-in user's identifiers, name and salutation, confirmation mail address, consumer
     * groups, catalogs, credit limit and default shipping address.
     */
    @Data
    public static class User {
        private String customerID;
        private String userID;
        private String userName;
        private String salutation;
        private String firstName;
        private String lastName;
        private String orderConfirmationMailAddress;
        /**
         * These two consumer group fields have the same names and types as the ones in
         * GetDashboardRequest.
         */
        private String highestPriorityConsumerGroup;
        private List<String> consumerGroups;
        private List<Catalog> catalogs;
        /**
         * A primitive double, so it reads 0.0 when the limit is not supplied.
         */
        private double creditLimit;
        private Address defaultUserShippingAddress;
    }

    /**
     * An empty subclass of RemoteAddress, distinct from GetDeliveryAddressesResponse.Address, so
     * values of one cannot be assigned to the other.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class Address extends RemoteAddress {
    }

    @Data
    public static class Catalog {
        private String id;
        private String name;
    }

    @Data
    public static class Communication {
        private String email;
        private String phone;
        private String mobile;
    }

    @Data
    public static class Customer {
        private Address address;
        private Communication communication;
    }

    @Data
    public static class Subsidiary {
        private Address address;
        private Communication communication;
    }

    @Data
    public static class Headquarter {
        private Address address;
        private Communication communication;
    }

    @Data
    public static class SalesRep {
        private Address address;
        private Communication communication;
        private String imageUrl;
    }

    /**
     * Customer-level settings; every boolean here defaults to false and every nested settings
     * object to null when it is not filled in.
     */
    @Data
    public static class Settings {
        private String customerType;
        private String salesChannel;
        private String division;
        private String marketSegment;
        private String areaOfBusiness;
        private String regioKey;
        private String customerSalesStatus;
        private String customerClip;
        private String orsyIndicator;
        /**
         * Held as a float rather than a double, so it keeps fewer significant digits than the
         * other amounts.
         */
        private float applicableVat;
        private boolean displayPrices;
        private boolean showContracts;
        private boolean budgetingActive;
        private boolean approvalDefined;
        private boolean alwaysApproveBasket;
        private String approvalWorkFlowType;
        private boolean disableCouponCode;
        private boolean accessoriesPopUpDisabled;
        private boolean requisitionSubscriptionActive;
        private boolean orderMustContainOnlyFramedPrices;
        private boolean deliveryAddressRequired;
        private boolean presetUserShippingAddress;
        private boolean doGTCConfirmation;
        private boolean customerMaterialNumberActivated;
        private boolean routeIdRequired;
        private boolean basketFileUploadMandatory;
        private String defaultRouteId;
        private String userCardNumber;
        private String customerLoyaltyProgramStatus;
        private LoyaltyProgramBonusPoints customerLoyaltyProgramBonusPoints;
        private CostUnitSettings costUnitSettings;
        private OrderValueLimits orderValueLimits;
        private AdditionalDeliveryCosts additionalDeliveryCosts;
        private EmployeeLimitSettings employeeLimitSettings;
        private OrderNumberSettings customerOrderNumberSettings;
        private UnloadingPointSettings unloadingPointSettings;

        /**
         * Minimum and maximum bounds held as primitive doubles, which read 0.0 when unset.
         */
        @Data
        public static class OrderValueLimits {
            private double orderValueMinimum;
            private double orderValueMaximum;
            private double orderItemValueMinimum;
            private double orderItemValueMaximum;
            private double singleArticleValueMinimum;
            private double singleArticleValueMaximum;
        }

        @Data
        public static class AdditionalDeliveryCosts {
            private boolean active;
            private double value;
            /**
             * Each DeliveryCostScale pairs a maxBasketValue with a value; that scale type is
             * declared at LoginResponse level, not inside Settings.
             */
            private List<DeliveryCostScale> shippingCostsScales;
        }
    }

    @Data
    public static class DeliveryCostScale {
        private double maxBasketValue;
        private double value;
    }

    /**
     * The HEAD and ITEM flags here mirror the two lists held by CostUnit.
     */
    @Data
    public static class CostUnitSettings {
        private CostUnit costUnits;
        private boolean useLoginAsCostUnit;
        private boolean costUnitOnHEADChangeable;
        private boolean costUnitOnITEMChangeable;
        /**
         * From these upper-case names Lombok derives the accessors isHEADCostUnitRequired and
         * isITEMCostUnitRequired.
         */
        private boolean HEADCostUnitRequired;
        private boolean ITEMCostUnitRequired;
    }

    @Data
    public static class CostUnit {
        /**
         * The upper-case field names produce the accessors getHEAD and getITEM.
         */
        private List<CostUnitType> HEAD;
        private List<CostUnitType> ITEM;
    }

    @Data
    public static class CostUnitType {
        private String costUnitType;
        private String costUnitInputType;
        private String defaultCostUnit;
        private boolean active;
    }

    @Data
    public static class EmployeeLimitSettings {
        private String message;
        /**
         * Boxed Doubles, so an absent limit stays null rather than 0.0.
         */
        private Double totalLimit;
        private Double currentLimit;
        private String currency;
    }

    @Data
    public static class OrderNumberSettings {
        private boolean active;
        private boolean required;
        /**
         * All three flags default to false when unset.
         */
        private boolean numberPool;
    }

    @Data
    public static class UnloadingPointSettings {
        private boolean unloadingPointMandatory;
        private List<UnloadingPoint> unloadingPoints;
    }

    @Data
    public static class UnloadingPoint {
        /**
         * A named unloading point whose receiving points are plain strings.
         */
        private String name;
        private List<String> receivingPoints;
    }

    @Data
    public static class LoyaltyProgramBonusPoints {
        /**
         * The only list of BonusPoints here; each entry is a name with a string value.
         */
        private List<BonusPoints> connexPoints;
    }

    @Data
    public static class BonusPoints {
        private String name;
        private String value;
    }
}
