package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class LoginResponse extends IntershopServiceResponse {
    private User user;
    private Customer customer;
    private Settings settings;
    private String statusCode;
    private Subsidiary subsidiary;
    private String rights;
    private String salesRep;
    private String headquarter;

    @Data
    public static class Address {
    }

    @Data
    public static class BonusPoints {
        private String name;
        private String value;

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
    public static class CostUnit {
    }

    @Data
    public static class CostUnitSettings {
        private CostUnits costUnits;
        private boolean costUnitOnITEMChangeable;
        private boolean useLoginAsCostUnit;
        private boolean costUnitOnHEADChangeable;

        @Data
        public static class CostUnits {
        }
    }

    @Data
    public static class CostUnitType {
        private boolean active;
        private String defaultCostUnit;
        private String costUnitType;
        private String costUnitInputType;
    }

    @Data
    public static class Customer {
        private LoginResponse.Address address;
        private Communication communication;
    }

    @Data
    public static class DeliveryCostScale {
        private String maxBasketValue;
        private String value;
    }

    @Data
    public static class EmployeeLimitSettings {
        private List<String> message;
        private int totalLimit;
        private String currentLimit;
        private NumberFormat currency;

        @Data
        public static class NumberFormat {
        }
    }

    @Data
    public static class Headquarter {
        private String address;
        private Communication communication;

    }

    @Data
    public static class LoyaltyProgramBonusPoints {
        private List<String> connexPoints;

    }

    @Data
    public static class OrderNumberSettings {
        private boolean active;
        private boolean numberPool;
        private boolean required;
    }

    @Data
    public static class SalesRep {
        private Address address;
        private Communication communication;

    }

    @Data
    public static class Settings {
        private boolean basketFileUploadMandatory;

        private String customerType;
        private float applicableVat;
        private boolean showContracts;
        private String salesChannel;
        private String division;
        private String marketSegment;
        private String areaOfBusiness;
        private String regioKey;
        private String customerSalesStatus;
        private String customerClip;
        private String orsyIndicator;
        private boolean budgetingActive;
        private CostUnitSettings costUnitSettings;
        private boolean orderMustContainOnlyFramedPrices;
        private OrderValueLimits orderValueLimits;
        private boolean approvalDefined;
        private boolean alwaysApproveBasket;
        private String approvalWorkFlowType;
        private boolean displayPrices;
        private boolean disableCouponCode;
        private AdditionalDeliveryCosts additionalDeliveryCosts;
        private boolean accessoriesPopUpDisabled;
        private String customerLoyaltyProgramStatus;
        private LoginResponse.EmployeeLimitSettings employeeLimitSettings;
        private boolean requisitionSubscriptionActive;
        private List<String> userCardNumber;
        private String customerOrderNumberSettings;

        @Data
        public static class AdditionalDeliveryCosts {
        }

        @Data
        public static class OrderValueLimits {
        }
    }

    @Data
    public static class Subsidiary {
        private Communication communication;

        private String address;
    }

    @Data
    public static class UnloadingPoint {
        private String receivingPoints;

        private String name;
    }

    @Data
    public static class UnloadingPointSettings {
        private boolean unloadingPointMandatory;

        private List<LoginResponse.UnloadingPoint> unloadingPoints;
    }

    @Data
    public static class User {
        private LoginResponse.Address defaultUserShippingAddress;
        private String customerID;
        private String userID;
        private String userName;
        private String highestPriorityConsumerGroup;
        private List<String> consumerGroups;
        private String firstName;
        private String lastName;
        private String salutation;
        private double creditLimit;
    }
}
