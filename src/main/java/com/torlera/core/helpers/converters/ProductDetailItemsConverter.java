/*
 * Turns a product-data tuple and the company config into an ordered list of display items for a
 * product detail screen, then returns that list in a new Tuple together with the input tuple's
 * second element. apply only forwards to buildProductDetailItems, which first selects one article:
 * the one matching the given EAN, or else the first article. It then appends items in a fixed
 * order: images, heading, quantity, number with pack size and price, optional disposal, scale and
 * discontinued rows, detail and similar sections, availability, sections grouped by link type, and
 * contact points. Every item gets an integer type that tells the view how to render it.
 */
package com.torlera.core.helpers.converters;

import app.support.ArticleAvailabilityService;
import app.support.LocalizedStrings;
import app.support.Tuple;
import com.google.common.base.Optional;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.ConfigResponse.CompanyConfig;
import com.torlera.core.models.services.GetSingleProductDataResponse;
import com.torlera.core.models.services.GetSingleProductDataResponse.Article;
import com.torlera.core.models.services.GetSingleProductDataResponse.Asset;
import com.torlera.core.models.services.helpers.ProductLink;
import com.torlera.core.models.views.ProductDetailDisplayItem;
import com.torlera.core.models.views.ProductDetailDisplayItem.ProductImage;
import com.torlera.core.models.views.Recommendation;
import com.torlera.core.models.views.Status;
import io.reactivex.functions.Function6;
import org.jsoup.Jsoup;

import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements RxJava's six-argument Function6, so an instance can be passed wherever such a
 * function is expected; the arguments arrive in the order of apply's parameters.
 */
public class ProductDetailItemsConverter implements Function6<Tuple, CompanyConfig, Boolean, Optional<String>, Integer, Boolean, Tuple> {

    /**
     * Maps an article's stock state and available quantity to a Status with description and color;
     * it is consulted only for the central availability row and only when the user is logged in.
     */
    private final ArticleAvailabilityService statusResolver;

    public ProductDetailItemsConverter(ArticleAvailabilityService status) {
        statusResolver = status;
    }

    /**
     * Adds no logic of its own; all the work happens in buildProductDetailItems.
     */
    @Override
    public Tuple apply(Tuple productWithDate, CompanyConfig config, Boolean logged,
                       Optional<String> eanOptional, Integer amount, Boolean subscriptionsAvailable) {
        return buildProductDetailItems(productWithDate, config, logged, eanOptional, amount, subscriptionsAvailable);

    }

    /**
     * Preconditions: element 0 of productWithdate must be a GetSingleProductDataResponse, the
     * product must have at least one article, and logged and eanOptional must be non-null because
     * logged is unboxed and eanOptional is dereferenced. Element 1 of the tuple is passed through
     * untouched into the result.
     */
    public Tuple buildProductDetailItems(Tuple productWithdate, CompanyConfig config, Boolean logged, Optional<String> eanOptional, Integer amount, Boolean subscriptionsAvailable) {

        List<ProductDetailDisplayItem> displayitems = new ArrayList<>();

        // The cast throws ClassCastException if element 0 holds any other type.
        GetSingleProductDataResponse data = (GetSingleProductDataResponse) productWithdate.get(0);

        /*
         * Images
         */
        ProductDetailDisplayItem item = new ProductDetailDisplayItem();
        List<ProductImage> imageUrls = new ArrayList<>();

        // Asset type "2" yields plain image entries and type "3" yields entries that also carry a
        // YouTube id; all data entries keep their asset order. Other types add nothing here, but
        // types other than 1, 2 and 3 later trigger the documents row.
        for (Asset a : data.getAssets()) {
            if ("2".equals(a.getType())) {
                for (Asset.Data da : a.getData()) {
                    ProductImage tmp = new ProductImage();
                    tmp.setUrl(da.getUrl());
                    imageUrls.add(tmp);
                }
            } else if ("3".equals(a.getType())) {
                for (Asset.Data da : a.getData()) {
                    ProductImage tmp = new ProductImage();
                    tmp.setUrl(da.getUrl());
                    tmp.setYoutubeId(da.getYoutubeId());
                    imageUrls.add(tmp);
                }
            }
        }

        // Flags whether any image or video was found; it becomes the enabled state of the gallery
        // item.
        boolean isImageAvailable = true;
        // An empty gallery is replaced by one placeholder with an empty URL, so the list handed to
        // the view is never empty; the item is disabled instead. Example: a product whose assets
        // are all type "1" gets exactly one entry with url "" and enabled false.
        if (imageUrls.size() == 0) {
            ProductImage temp = new ProductImage();
            temp.setUrl("");
            imageUrls.add(temp);
            isImageAvailable = false;
        }

        item.setProductImages(imageUrls);
        item.setType(1);
        item.setEnabled(isImageAvailable);
        displayitems.add(item);

        /*
         * Heading
         */
        ProductDetailDisplayItem heading = new ProductDetailDisplayItem();
        heading.setName(data.getName());
        // Jsoup parses the designation as HTML and keeps only its text, so markup never reaches
        // the heading; a null designation becomes an empty string.
        heading.setDescription((data.getDesignation() != null) ? Jsoup.parse(data.getDesignation()).text() : "");
        heading.setType(2);
        heading.setFavoriteInfo(new ProductDetailDisplayItem.FavoriteInfo());
        heading.setSubscriptionsAvailable(subscriptionsAvailable);
        displayitems.add(heading);

        // The requested amount is passed through unchanged as a type 3 item.
        ProductDetailDisplayItem quantityItem = new ProductDetailDisplayItem();
        quantityItem.setAmount(amount);
        quantityItem.setType(3);

        displayitems.add(quantityItem);

        ProductDetailDisplayItem descr = new ProductDetailDisplayItem();
        // The product number becomes this item's name; the item is appended only after pack size
        // and price have been filled in below.
        descr.setName(data.getNumber());

        /*
         * PackSize
         */
        Article a = null;
        // get article that matches the ean if possible

        if (eanOptional.isPresent() && eanOptional.get().length() > 0) {
            // Runs only for a present, non-empty EAN; the first article whose EAN equals it wins,
            // and any later article with the same EAN is ignored.
            for (Article temp : data.getArticles()) {
                if (temp.getEan().equals(eanOptional.get())) {
                    a = temp;
                    break;
                }
            }
        }

        // fallback if no ean is given (or we can naot find it in the articles)
        // we just take the first one
        if (a == null) {
            // Fallback for a missing or unmatched EAN; an empty article list makes get(0) throw
            // IndexOutOfBoundsException.
            a = data.getArticles().get(0);
        }

        // Pack size is the packing unit followed by the unit's short name when one exists.
        // Example: pu 5 with short type "l" gives "5 l", filled into argument {0} of the
        // "productdetail_packsize" pattern.
        String packageSize = String.valueOf(a.getPu());
        if (a.getQuantityUnit() != null && a.getQuantityUnit().getShortType() != null) {
            packageSize += " " + a.getQuantityUnit().getShortType();
        }
        descr.setPackagingSize(MessageFormat.format(LocalizedStrings.translate("productdetail_packsize"), packageSize));

        // Prices are shown only to logged-in users; otherwise the price field carries a login hint
        // instead.
        if (logged) {
            if (data.getPricePSL() == null) {
                // Without a PSL value a placeholder built with the default locale's decimal
                // separator is shown, for example "-,--/-" where the separator is a comma; the
                // unit price is not set in this case.
                DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
                descr.setPricePsl("-" + formatSymbols.getDecimalSeparator() + "--/-");
            } else {
                // The selected article's unit price is set only when a PSL value exists.
                descr.setPrice(a.getPricePU());
                // PSL is read as "price/basisCode": the trimmed part before the first "/" is the
                // price and the untrimmed part after it is the basis code. A value without "/"
                // makes index 1 throw ArrayIndexOutOfBoundsException.
                String[] priceWithBasis = data.getPricePSL().split("/");
                String price = priceWithBasis[0].trim();
                String basis = priceWithBasis[1];

                int basisInt = 0;
                // Basis codes "1", "2" and "3" map to 1, 100 and 1000; any other code leaves 0.
                // Example: "12.50/2" with short unit "m" gives price "12.50" and basisString "100
                // m".
                switch (basis) {
                    case "1":
                        basisInt = 1;
                        break;
                    case "2":
                        basisInt = 100;
                        break;
                    case "3":
                        basisInt = 1000;
                        break;
                }
                String basisString = Integer.toString(basisInt);

                if (a.getQuantityUnit() != null && a.getQuantityUnit().getShortType() != null) {
                    basisString = basisString + " " + a.getQuantityUnit().getShortType();
                }

                // The pattern receives the basis as {0} and the price as {1}, so the translation
                // must use that argument order.
                descr.setPricePsl(MessageFormat.format(LocalizedStrings.translate("productdetail_price_psl"), basisString, price));
            }
        } else {
            // For guests the price field holds the translated login text, and pricePsl stays
            // unset.
            descr.setPrice(LocalizedStrings.translate("productdetail_logininfo"));

        }

        descr.setType(4);

        displayitems.add(descr);


        // Disposal costs appear only when positive and the user is logged in. The amount is
        // formatted with the currency formatter for the response's currency, and the pack size
        // here uses the unit's long name rather than the short one used above.
        if (a.getDisposalCosts() > 0 && logged) {
            ProductDetailDisplayItem disposalCosts = new ProductDetailDisplayItem();

            disposalCosts.setType(5);

            String disposalCostString = LocalizedStrings.formatCurrency(data.getCurrency()).format(a.getDisposalCosts());
            String packSize = String.valueOf(a.getPu());
            if (a.getQuantityUnit() != null && a.getQuantityUnit().getLongType() != null) {
                packSize += " " + a.getQuantityUnit().getLongType();
            }
            disposalCosts.setDescription(MessageFormat.format(LocalizedStrings.translate("product_detail_disposal_costs"), disposalCostString, packSize));

            displayitems.add(disposalCosts);
        }

        // The row only signals that scale prices exist, using a fixed translated text and icon;
        // any non-null list triggers it, even an empty one.
        if (a.getScalePriceInfos() != null) {
            ProductDetailDisplayItem scalePrices = new ProductDetailDisplayItem();

            scalePrices.setType(6);

            scalePrices.setDescription(LocalizedStrings.translate("productdetail_scaled_prices"));
            scalePrices.setIconName("ecommerce_tag_a");
            displayitems.add(scalePrices);
        }

        // Only this exact stock state adds the discontinued row. A quantity of exactly 1 selects
        // the singular text; every other value, including 0, selects the plural text.
        if ("AVAILABLE_DISCONTINUED_ITEM".equals(a.getStock())) {
            ProductDetailDisplayItem discontinuedArticle = new ProductDetailDisplayItem();
            discontinuedArticle.setType(7);

            long quantity = a.getAvailableQuantityInPackingUnits();
            String quantityString = String.valueOf(quantity);
            if (a.getQuantityUnit() != null && a.getQuantityUnit().getLongType() != null) {
                quantityString += " " + a.getQuantityUnit().getLongType();
            }

            if (quantity == 1) {
                discontinuedArticle.setDescription(MessageFormat.format(LocalizedStrings.translate("discontinued_article_text_single"), quantityString));
            } else {
                discontinuedArticle.setDescription(MessageFormat.format(LocalizedStrings.translate("discontinued_article_text_multi"), quantityString));
            }
            displayitems.add(discontinuedArticle);
        }

        /*
         * Alles unter dieser Überschrift
         */
        ProductDetailDisplayItem detail = new ProductDetailDisplayItem();
        // Type 8 items act as section headings throughout; this one opens the detail section.
        detail.setName(LocalizedStrings.translate("productdetail_detail_heading_lowercase"));
        detail.setType(8);
        displayitems.add(detail);

        // Description and technical rows share type 9 and the same "more information" text. The
        // raw HTML is passed on unparsed, unlike the designation, and null or empty content adds
        // no row.
        if (data.getDescription() != null && data.getDescription().length() > 0) {
            ProductDetailDisplayItem des = new ProductDetailDisplayItem();
            des.setName(LocalizedStrings.translate("productdetail_tab_description"));
            des.setDescription(LocalizedStrings.translate("productdetail_more_information"));
            des.setHtmlDescription(data.getDescription());

            des.setType(9);
            displayitems.add(des);
        }

        if (data.getTechnical() != null && data.getTechnical().length() > 0) {
            ProductDetailDisplayItem tec = new ProductDetailDisplayItem();
            tec.setName(LocalizedStrings.translate("productdetail_tab_technical"));
            tec.setDescription(LocalizedStrings.translate("productdetail_more_information"));
            tec.setHtmlDescription(data.getTechnical());
            tec.setType(9);
            displayitems.add(tec);
        }

        // documents entry if any asset is neither type 1, 2 nor 3
        for (final Asset asset : data.getAssets()) {

            // At most one documents row is added: the first asset whose type is not 1, 2 or 3 adds
            // it, and the loop then breaks. The row holds only translated texts, not the asset
            // itself.
            if (asset.getType().equals("1") || asset.getType().equals("2") || asset.getType().equals("3")) {
                continue;
            }

            ProductDetailDisplayItem documents = new ProductDetailDisplayItem();
            documents.setName(LocalizedStrings.translate("productdetail_tab_documents"));
            documents.setDescription(LocalizedStrings.translate("productdetail_documents_detail"));
            documents.setType(9);

            displayitems.add(documents);

            break;
        }

        /*
         * Similar items
         */
        ProductDetailDisplayItem aehsnlich = new ProductDetailDisplayItem();
        // The similar section is always added whatever the data: a heading and two type 9 rows,
        // the second of which fills the product name into its pattern.
        aehsnlich.setName(LocalizedStrings.translate("productdetail_variants_heading_lowercase"));
        aehsnlich.setType(8);
        displayitems.add(aehsnlich);

        ProductDetailDisplayItem aehsnlichtmp = new ProductDetailDisplayItem();
        aehsnlichtmp.setName(LocalizedStrings.translate("productdetail_aehnlich"));
        aehsnlichtmp.setDescription(LocalizedStrings.translate("productdetail_aehnlich_detail"));
        aehsnlichtmp.setType(9);
        displayitems.add(aehsnlichtmp);

        ProductDetailDisplayItem similar = new ProductDetailDisplayItem();
        similar.setName(LocalizedStrings.translate("productdetail_similar"));
        similar.setDescription(MessageFormat.format(LocalizedStrings.translate("productdetail_similar_detail"), data.getName()));
        similar.setType(9);
        displayitems.add(similar);

        /*
         * Availability
         */
        ProductDetailDisplayItem upperHeading = new ProductDetailDisplayItem();
        upperHeading.setName(LocalizedStrings.translate("productdetail_availability_heading_lowercase"));
        upperHeading.setType(8);
        displayitems.add(upperHeading);

        ProductDetailDisplayItem central = new ProductDetailDisplayItem();
        // The central availability row is always added; only its description and color depend on
        // login.
        central.setName(LocalizedStrings.translate("productdetail_availability_central"));

        // When the service returns null, description and color stay unset.
        if (logged) {
            Status stat = statusResolver.statusForState(a.getStock(), a.getAvailableQuantityInPackingUnits());
            if (stat != null) {
                central.setDescription(stat.getDescription());
                central.setColor(stat.getColor());
            }
        } else {
            central.setDescription(LocalizedStrings.translate("productdetail_availability_login"));
            // Guests see a grey row with a login hint instead of a stock status.
            central.setColor("#959595");
        }


        central.setType(10);
        displayitems.add(central);


        // The branch row is a grey type 10 entry without description, added only when the company
        // config enables branch availability search.
        if (config.isSearchForBranchAvailabilityEnabled()) {
            ProductDetailDisplayItem branch = new ProductDetailDisplayItem();
            branch.setName(LocalizedStrings.translate("productdetail_availability_branch"));
            branch.setType(10);
            branch.setColor("#959595");
            displayitems.add(branch);
        }

        // scope of delivery

        if (data.getLinks() != null) {
            // Each link section scans the links twice: the first loop adds the heading at the
            // first matching link and breaks, and the second builds the entries. A heading
            // therefore appears only if at least one link of that type exists. Type 4 links become
            // separate type 11 rows rather than one grouped item.
            for (ProductLink temp : data.getLinks()) {
                if (temp.getType() == 4) {
                    ProductDetailDisplayItem recoHeading = new ProductDetailDisplayItem();
                    recoHeading.setName(LocalizedStrings.translate("productdetail_scopeofdelivery_lowercase"));
                    recoHeading.setType(8);
                    displayitems.add(recoHeading);
                    break;
                }
            }

            for (ProductLink temp : data.getLinks()) {
                if (temp.getType() == 4) {
                    ProductDetailDisplayItem pdi = new ProductDetailDisplayItem();
                    pdi.setImageUrl(temp.getImageUrl());
                    pdi.setName(temp.getName());
                    // A non-sellable link shows a translated notice instead of its product value
                    // and is disabled; a sellable one shows the product value and is enabled.
                    pdi.setDescription((temp.isSellable()) ? temp.getProduct() : LocalizedStrings.translate("scope_of_delivery_not_sellable"));
                    pdi.setAmount(temp.getQuantity());
                    pdi.setType(11);
                    pdi.setEnabled(temp.isSellable());
                    pdi.setShipmentDetail(temp.getShipmentDetail());
                    displayitems.add(pdi);
                }
            }
        }

        // accessories
        // mandatory accessories
        if (data.getLinks() != null) {
            // Type 2 links are mandatory accessories; they are collected as recommendations of
            // type 2 into a single type 12 item placed right after their heading.
            for (ProductLink temp : data.getLinks()) {
                if (temp.getType() == 2) {
                    ProductDetailDisplayItem recoHeading = new ProductDetailDisplayItem();
                    recoHeading.setName(LocalizedStrings.translate("productdetail_reqaccessories_heading_lowercase"));
                    recoHeading.setType(8);
                    displayitems.add(recoHeading);
                    break;
                }
            }


            List<Recommendation> accessories = new ArrayList<>();
            for (ProductLink temp : data.getLinks()) {
                if (temp.getType() == 2) {
                    Recommendation pdi = new Recommendation();
                    pdi.setName(temp.getName());
                    pdi.setImageUrl(temp.getImageUrl());
                    pdi.setId(temp.getProduct());
                    pdi.setType(2);
                    pdi.setDesignation(temp.getDesignation());
                    accessories.add(pdi);
                }
            }

            // True exactly when the heading above was added, since both checks use the same link
            // type.
            if (accessories.size() > 0) {
                ProductDetailDisplayItem productDetailDisplayItem = new ProductDetailDisplayItem();
                productDetailDisplayItem.setRecommendations(accessories);
                productDetailDisplayItem.setType(12);
                displayitems.add(productDetailDisplayItem);
            }
        }

        // optional accessories
        if (data.getLinks() != null) {


            // Type 3 links are optional accessories, collected as recommendations of type 3.
            for (ProductLink temp : data.getLinks()) {
                if (temp.getType() == 3) {
                    ProductDetailDisplayItem recoHeading = new ProductDetailDisplayItem();
                    recoHeading.setName(LocalizedStrings.translate("productdetail_optaccessories_heading_lowercase"));
                    recoHeading.setType(8);
                    displayitems.add(recoHeading);
                    break;
                }
            }

            List<Recommendation> recommendations = new ArrayList<>();
            for (ProductLink temp : data.getLinks()) {
                if (temp.getType() == 3) {
                    Recommendation pdi = new Recommendation();
                    pdi.setName(temp.getName());
                    pdi.setImageUrl(temp.getImageUrl());
                    pdi.setId(temp.getProduct());
                    pdi.setType(3);
                    pdi.setDesignation(temp.getDesignation());
                    recommendations.add(pdi);
                }
            }

            if (recommendations.size() > 0) {

                ProductDetailDisplayItem productDetailDisplayItem = new ProductDetailDisplayItem();
                productDetailDisplayItem.setRecommendations(recommendations);
                productDetailDisplayItem.setType(12);
                displayitems.add(productDetailDisplayItem);
            }
        }
        // possible accessories
        if (data.getLinks() != null) {


            // Type 6 links become recommendations of type 5, so the link type and the
            // recommendation type differ here.
            for (ProductLink temp : data.getLinks()) {
                if (temp.getType() == 6) {
                    ProductDetailDisplayItem recoHeading = new ProductDetailDisplayItem();
                    recoHeading.setName(LocalizedStrings.translate("productdetail_additive_articles_heading"));
                    recoHeading.setType(8);
                    displayitems.add(recoHeading);
                    break;
                }
            }

            List<Recommendation> recommendations = new ArrayList<>();
            for (ProductLink temp : data.getLinks()) {
                if (temp.getType() == 6) {
                    Recommendation pdi = new Recommendation();
                    pdi.setName(temp.getName());
                    pdi.setImageUrl(temp.getImageUrl());
                    pdi.setId(temp.getProduct());
                    pdi.setType(5);
                    pdi.setDesignation(temp.getDesignation());
                    recommendations.add(pdi);
                }
            }

            if (recommendations.size() > 0) {

                ProductDetailDisplayItem productDetailDisplayItem = new ProductDetailDisplayItem();
                productDetailDisplayItem.setRecommendations(recommendations);
                productDetailDisplayItem.setType(12);
                displayitems.add(productDetailDisplayItem);
            }
        }

        // gloves


        if (data.getLinks() != null) {

            // Type 5 links are gloves, collected as recommendations of type 4.
            for (ProductLink temp : data.getLinks()) {
                if (temp.getType() == 5) {
                    ProductDetailDisplayItem recoHeading = new ProductDetailDisplayItem();
                    recoHeading.setName(LocalizedStrings.translate("productdetail_suitablegloves_heading_lowercase"));
                    recoHeading.setType(8);
                    displayitems.add(recoHeading);
                    break;
                }
            }
            List<Recommendation> gloves = new ArrayList<>();
            for (ProductLink temp : data.getLinks()) {
                if (temp.getType() == 5) {
                    Recommendation pdi = new Recommendation();
                    pdi.setName(temp.getName());
                    pdi.setImageUrl(temp.getImageUrl());
                    // Gloves use the model as id rather than the product, and the designation
                    // carries the permeation level formatted into a translated pattern.
                    pdi.setId(temp.getModel());
                    pdi.setType(4);
                    pdi.setDesignation(MessageFormat.format(LocalizedStrings.translate("productdetail_permeationlevel"), temp.getPermeationLevel()));
                    gloves.add(pdi);
                }
            }


            if (gloves.size() > 0) {
                ProductDetailDisplayItem productDetailDisplayItem = new ProductDetailDisplayItem();
                productDetailDisplayItem.setRecommendations(gloves);
                productDetailDisplayItem.setType(12);
                displayitems.add(productDetailDisplayItem);
            }
        }

        // recommendations
        if (data.getLinks() != null) {

            // Type 1 links are recommendations; the id and recommendation type depend on whether
            // the link has a model.
            for (ProductLink temp : data.getLinks()) {
                if (temp.getType() == 1) {
                    ProductDetailDisplayItem recoHeading = new ProductDetailDisplayItem();
                    recoHeading.setName(LocalizedStrings.translate("productdetail_reco_heading_lowercase"));
                    recoHeading.setType(8);
                    displayitems.add(recoHeading);
                    break;
                }
            }
            List<Recommendation> recommendations = new ArrayList<>();

            // A 1-based position counted only over type 1 links, used as identifier1.
            int pos = 1;
            for (ProductLink temp : data.getLinks()) {
                if (temp.getType() == 1) {
                    Recommendation pdi = new Recommendation();
                    pdi.setName(temp.getName());
                    pdi.setImageUrl(temp.getImageUrl());
                    // The model is preferred as id and gives type 0; without a model the product
                    // is used and the type is 1.
                    pdi.setId(temp.getModel() != null ? temp.getModel() : temp.getProduct());
                    pdi.setType((temp.getModel() != null) ? 0 : 1);
                    pdi.setDesignation(temp.getDesignation());

                    // The recommendation id is split on "@": the part after the first "@" becomes
                    // identifier2 and the part before it identifier3. Example: "abc@xyz" on the
                    // second type 1 link gives identifiers "2", "xyz" and "abc". A non-null id
                    // without "@" makes index 1 throw.
                    if (data.getRecoID() != null) {
                        // we just pass through recoid
                        pdi.setIdentifier1(String.valueOf(pos)).setIdentifier2(data.getRecoID().split("@")[1]).setIdentifier3(data.getRecoID().split("@")[0]);
                    }

                    recommendations.add(pdi);
                    pos++;
                }
            }


            if (recommendations.size() > 0) {

                ProductDetailDisplayItem productDetailDisplayItem = new ProductDetailDisplayItem();
                productDetailDisplayItem.setRecommendations(recommendations);
                productDetailDisplayItem.setType(12);
                displayitems.add(productDetailDisplayItem);
            }
        }


        // Contact points marked as hidden in product detail are skipped; the type 13 row is added
        // only if at least one visible point remains. Each point's icon name becomes its image.
        if (config.getContactPoints() != null && config.getContactPoints().size() > 0) {

            List<ProductDetailDisplayItem.ContactPoint> points = new ArrayList<>();

            for (ConfigResponse.ContactPoint p : config.getContactPoints()) {
                if (!p.isHideInProductDetail()) {
                    ProductDetailDisplayItem.ContactPoint temp = new ProductDetailDisplayItem.ContactPoint();
                    temp.setImage(p.getBudiconName()).setLink(p.getLink());
                    points.add(temp);
                }
            }
            if (points.size() > 0) {

                ProductDetailDisplayItem contactItem = new ProductDetailDisplayItem();
                contactItem.setType(13);
                contactItem.setName(LocalizedStrings.translate("productdetail_service_question"));
                contactItem.setContactPoints(points);
                displayitems.add(contactItem);
            }

        }
        // The first element is the built item list and the second is the input tuple's second
        // element, unchanged.
        return new Tuple(new Object[]{displayitems, productWithdate.get(1)});
    }


}
