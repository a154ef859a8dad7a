/*
 * Maps a templates response into overview display items, one per template in response order. Each
 * item gets id and name plus translated, formatted texts for creation date, template type and
 * article count; the two helpers choose the localized pattern or label.
 */
package com.torlera.core.helpers.converters;

import app.support.LocalizedStrings;

import io.reactivex.functions.Function;
import com.torlera.core.models.services.GetDalteRioResponse;
import com.torlera.core.models.views.DalteRioOverviewDisplayItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class DalteRioConverter implements Function<GetDalteRioResponse, List<DalteRioOverviewDisplayItem>> {
	
	@Override
	public List<DalteRioOverviewDisplayItem> apply(GetDalteRioResponse response) {		
		List<DalteRioOverviewDisplayItem> displayItems = new ArrayList<>();
		
		for (GetDalteRioResponse.Templates templates : response.getTemplates()) {
			DalteRioOverviewDisplayItem item = new DalteRioOverviewDisplayItem();
			item.setTemplateId(templates.getTemplateId());
			item.setTemplateName(templates.getName());
			
			// The creation date is parsed with "yyyy-MM-dd HH:mm:ss" and shown as a medium
			// date-time in the default locale. A value that fails to parse is shown as received.
			item.setCreationDate(MessageFormat.format(LocalizedStrings.translate("mywuerth_creation_date"), DateUtils.reformatDateTime(templates.getCreationDate(), "yyyy-MM-dd HH:mm:ss")));
			item.setType(getTemplateTypeText(templates.getType()));
			item.setArticleCount(getArticleCountText(templates.getItems().size()));
			
			displayItems.add(item);
		}
		
		return displayItems;
	}

	/**
	 * Counts above 1 use the plural pattern, while 0 and 1 use the singular one; for example, 3
	 * goes into the plural pattern and 0 into the singular. MessageFormat applies locale number
	 * grouping to the count.
	 */
	String getArticleCountText(int articleCount) {
		String template;
		if (articleCount > 1) {
			template = LocalizedStrings.translate("mywuerth_templates_articlecount_plural");
		} else {
			template = LocalizedStrings.translate("mywuerth_templates_articlecount");
		}
		return MessageFormat.format(template, articleCount);
	}

	/**
	 * Four fixed type codes map to translated labels; any other value, including null, returns
	 * null.
	 */
	String getTemplateTypeText(String type) {
		if ("ORDER_TEMPLATE_SHARED".equals(type)) {
			return LocalizedStrings.translate("mywuerth_order_template_shared");
		} else if ("ORDER_TEMPLATE_PERSONAL".equals(type)) {
			return LocalizedStrings.translate("mywuerth_order_template_personal");
		} else if ("ORDER_TEMPLATE_WUERTH_PROPOSAL".equals(type)) {
			return LocalizedStrings.translate("mywuerth_order_template_wuerth_proposal");
		} else if ("ORDER_TEMPLATE_SHOP_CART".equals(type)) {
			return LocalizedStrings.translate("mywuerth_order_template_shop_cart");
		}
		return null;
	}
	
}
