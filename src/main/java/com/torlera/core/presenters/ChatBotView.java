package com.torlera.core.presenters;

/**
 * Add-to-order-template contract: templates are loaded, then the amount is picked and added to one.
 */
public interface ChatBotView extends BaseView {

    void load();

    void orderFromTemplate(String sku, int amount, String orderTemplateId);

}
