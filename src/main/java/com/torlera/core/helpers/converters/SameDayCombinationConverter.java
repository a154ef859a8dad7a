/*
 * Builds one same-day combination display item for a branch from a tuple holding the branch, the
 * articles to order and the product data responses. For each article, in order, it finds the first
 * product data whose articles include the same number and turns it into a disabled display entry.
 * One unmatched article aborts the whole conversion.
 */
package com.torlera.core.helpers.converters;

import app.exception.NoBranchStockException;
import app.support.LocalizedStrings;
import app.support.Tuple;

import io.reactivex.functions.Function;
import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.GetSingleProductDataResponse;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.SameDayCombinationDisplayItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class SameDayCombinationConverter implements Function<Tuple<Branch, List<BranchStockResponse.Article>, List<GetSingleProductDataResponse>>, SameDayCombinationDisplayItem> {

	@Override
	public SameDayCombinationDisplayItem apply(Tuple<Branch, List<BranchStockResponse.Article>, List<GetSingleProductDataResponse>> tuple) {
		Branch branch = tuple.get(0);
		List<BranchStockResponse.Article> orderArticles = tuple.get(1);
		List<GetSingleProductDataResponse> productDatas = tuple.get(2);

		SameDayCombinationDisplayItem item = new SameDayCombinationDisplayItem();
		item.setPlant(branch.getPlant());
		// The pattern is formatted with an empty argument and then trimmed, so the placeholder
		// disappears without leaving surrounding spaces.
		item.setBranchTitle(MessageFormat.format(LocalizedStrings.translate("order_sameday_combination_delivery"), "").trim());
		item.setBranchName(branch.getBranch());
		List<DisplayItem> products = new ArrayList<>();
		for (BranchStockResponse.Article orderArticle : orderArticles) {
			GetSingleProductDataResponse singleProductDataResponse = null;
			for (GetSingleProductDataResponse productData : productDatas) {
				for (GetSingleProductDataResponse.Article productDataArticle : productData.getArticles()) {
					// The first match wins: this break ends the inner loop, and the null check
					// below ends the outer one.
					if (orderArticle.getNumber().equals(productDataArticle.getNumber())) {
						singleProductDataResponse = productData;
						break;
					}
				}
				if (singleProductDataResponse != null) {
					break;
				}
			}
			if (singleProductDataResponse == null) {
				// Thrown as soon as one article has no product data, so no partial list is
				// returned.
				throw new NoBranchStockException();
			}
			DisplayItem product = new DisplayItem();
			product.setTitle(singleProductDataResponse.getName());
			product.setSubtitle(singleProductDataResponse.getDesignation());
			// The article-number line uses the product data's own number, not the number from the
			// order article.
			product.setSubtitle2(MessageFormat.format(LocalizedStrings.translate("applications_wiperfinder_article_nr_abbreviation"), singleProductDataResponse.getNumber()));
			product.setEnabled(false);
			products.add(product);
		}
		item.setProducts(products);
		return item;
	}
}
