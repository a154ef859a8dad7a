/*
 * Builds the FendeMexArticle for a scanned article from the article data response and the branch
 * with its store info. Company config decides whether chem-ban-reg articles may be ordered.
 * Together with the branch's operation mode, that choice picks the heading and hint texts. A
 * serial number profile, or a chem-ban-reg article that may not be ordered, locks the amount.
 * apply is the RxJava entry that casts both arguments and calls toFendeMexArticle.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.presenters.BranchWithInfo;
import com.torlera.core.models.services.fendemex.FendeMexGetArticleDataResponse;
import com.torlera.core.models.views.FendeMexArticle;

import com.torlera.core.services.ConfigService;

import io.reactivex.functions.BiFunction;

import app.support.LocalizedStrings;
import app.support.PriceFormatter;
import app.support.QuantityFormatter;

import java.text.MessageFormat;

/**
 * Builds the scan-and-go article view.
 */
public class FendeMexArticleConverter implements BiFunction {
    /**
     * Supplies the default company config, which is read again on every conversion.
     */
    private final ConfigService configService;

    public FendeMexArticleConverter(ConfigService configService) {
        this.configService = configService;
    }

    @Override
    public Object apply(Object response, Object branch) {
        return toFendeMexArticle((FendeMexGetArticleDataResponse) response, (BranchWithInfo) branch);
    }

    public FendeMexArticle toFendeMexArticle(FendeMexGetArticleDataResponse fendeMexGetArticleDataResponse, BranchWithInfo branchWithInfo) {
        String hint;
        boolean isAllowedToOrderChemBanReg = this.configService.getDefaultCompanyConfig().isAllowedToOrderChemBanReg();
        // Any serial number profile marks the article as needing a serial number, which also locks
        // the amount.
        boolean hasSerialNumber = fendeMexGetArticleDataResponse.getSerialNumberProfile() != null;
        boolean isChemBanReg = fendeMexGetArticleDataResponse.isChemBanReg();
        // Only a Wuerth24 branch in night mode has no employee on site.
        boolean employeePresent = !branchWithInfo.getBranch().isWuerth24() || !"NIGHT".equals(branchWithInfo.getStoreInfo().getOperationMode());
        // For example, no serial number with chem-ban-reg true and ordering not allowed gives
        // true. If ordering is allowed, the same article gives false.
        boolean amountChangeDisabled = hasSerialNumber || (isChemBanReg && !isAllowedToOrderChemBanReg);
        // The heading depends only on the company flag, not on whether this article is
        // chem-ban-reg.
        String heading = LocalizedStrings.translate(isAllowedToOrderChemBanReg ? "sag_chembanreg_heading_attention" : "sag_chembanreg_heading");
        String employeeHint = LocalizedStrings.translate(employeePresent ? "sag_chembanreg_employee" : "sag_chembanreg_wuerth24");
        // When ordering is allowed, the generic hint wins and employeePresent is ignored.
        // Otherwise the hint tells whether staff are on site. For example, a flagged branch in
        // NIGHT mode gets the night-mode key.
        if (isAllowedToOrderChemBanReg) {
            hint = LocalizedStrings.translate("sag_chembanreg_hint");
        } else {
            hint = employeeHint;
        }
        FendeMexArticle serialNumberRequired = new FendeMexArticle().setAmount(1).setPu(fendeMexGetArticleDataResponse.getPackageUnit()).setAmountText(QuantityFormatter.format(1, fendeMexGetArticleDataResponse.getPackageUnit(), null)).setArticleNumber(fendeMexGetArticleDataResponse.getArticleNumber()).setArticleNumberText(MessageFormat.format(LocalizedStrings.translate("productdetail_articlenumber"), fendeMexGetArticleDataResponse.getArticleNumber())).setAvailabilityError(fendeMexGetArticleDataResponse.getAvailabilityError()).setCurrency(fendeMexGetArticleDataResponse.getCurrency()).setDesignation(fendeMexGetArticleDataResponse.getDesignation()).setEan(fendeMexGetArticleDataResponse.getEAN()).setImageUrl(fendeMexGetArticleDataResponse.getMediaData().get(0).getURL().replace("http://", "https://")).setName(fendeMexGetArticleDataResponse.getName()).setPrice(fendeMexGetArticleDataResponse.getPrice()).setPriceText(PriceFormatter.formatPrice(fendeMexGetArticleDataResponse.getPrice(), fendeMexGetArticleDataResponse.getCurrency(), true)).setSerialNumberHint(LocalizedStrings.translate("scan_and_go_serial_number_hint") + "*").setSerialNumberRequired(hasSerialNumber);
        // The chem-ban-reg fields are set even for articles that are not chem-ban-reg. The view
        // needs the chemBanReg flag to decide whether to show them.
        return serialNumberRequired.setAmountChangeDisabled(amountChangeDisabled).setChemBanReg(isChemBanReg).setChemBanRegHint(hint).setChemBanRegHeading(heading).setAllowedToOrderChemBanReg(isAllowedToOrderChemBanReg);
    }
}
