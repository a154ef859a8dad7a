/*
 * Registration screen content for the loyalty program: customer number, user and mail, each paired
 * with its label, then the authorization text and the terms and data protection text with their
 * URLs.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class LoyaltyProgramRegistrationInformation {
    private String title;
    private String subtitle;
    private String customerNumberLabel;
    private String customerNumber;
    private String userLabel;
    private String user;
    private String mailLabel;
    private String mail;
    private String registrationAuthorizationText;
    private String gtcAndDataProtectionText;
    private String gtcUrl;
    private String dataProtectionUrl;
}
