/*
 * Builds and submits tracking hits. A Tracker hands out one builder per hit kind; calling
 * track(visitor) on a builder optionally adds default visit variables, writes the pending visit
 * variables into the tracker's base request, and lets the subclass build the request from that
 * base. It then attaches and clears pending dimensions and passes any non-null request to the
 * visitor. Visit variables, screen variables, dimensions and campaign parameters are static, so
 * every Tracker and builder shares them. setDimension and withCampaignUrl must therefore be called
 * before the track call they should affect.
 */
package tracker;

import core.RequestParam;
import core.TrackRequest;
import core.Visitor;
import util.BuildInfo;
import util.DeviceInfo;
import util.PriceFormatter;
import util.PropertyReader;

public class Tracker {

    /**
     * Order hit: an order ID and revenue, plus optional subtotal, tax, shipping, discount and
     * items.
     */
    public static class EcommerceOrder extends TrackingRequestBuilder {
        private final String orderId;
        private final int revenue;
        private Integer subtotal;
        private Integer tax;
        private Integer shipping;
        private Integer discount;
        private EcommerceItems items;

        EcommerceOrder(Tracker tracker, String orderId, int revenue) {
            super(tracker);
            this.orderId = orderId;
            this.revenue = revenue;
        }

        public EcommerceOrder setDiscount(Integer discount) {
            this.discount = discount;
            return this;
        }

        public EcommerceOrder setItems(EcommerceItems items) {
            this.items = items;
            return this;
        }

        public EcommerceOrder setShipping(Integer shipping) {
            this.shipping = shipping;
            return this;
        }

        public EcommerceOrder setSubtotal(Integer subtotal) {
            this.subtotal = subtotal;
            return this;
        }

        public EcommerceOrder setTax(Integer tax) {
            this.tax = tax;
            return this;
        }

        @Override
        public TrackRequest buildRequest() {
            if (items == null) {
                items = new EcommerceItems();
            }

            // GOAL_ID is 0 on every order, and null optional totals are passed straight to
            // PriceFormatter.format.
            return new TrackRequest(newRequest())
                    .setInt(RequestParam.GOAL_ID, 0)
                    .setString(RequestParam.ORDER_ID, orderId)
                    .setString(RequestParam.REVENUE, PriceFormatter.format(revenue))
                    .setString(RequestParam.ECOMMERCE_ITEMS, items.toJson())
                    .setString(RequestParam.SUBTOTAL, PriceFormatter.format(subtotal))
                    .setString(RequestParam.TAX, PriceFormatter.format(tax))
                    .setString(RequestParam.SHIPPING, PriceFormatter.format(shipping))
                    .setString(RequestParam.DISCOUNT, PriceFormatter.format(discount));
        }
    }

    /**
     * Cart update: the same shape as an order, without the order ID and the totals.
     */
    public static class EcommerceCartUpdate extends TrackingRequestBuilder {
        private final int revenue;
        private EcommerceItems items;

        EcommerceCartUpdate(Tracker tracker, int revenue) {
            super(tracker);
            this.revenue = revenue;
        }

        public EcommerceCartUpdate setItems(EcommerceItems items) {
            this.items = items;
            return this;
        }

        @Override
        public TrackRequest buildRequest() {
            // The empty default is stored in the field, so later builds of this builder reuse it.
            if (items == null) {
                items = new EcommerceItems();
            }

            return new TrackRequest(newRequest())
                    .setInt(RequestParam.GOAL_ID, 0)
                    .setString(RequestParam.REVENUE, PriceFormatter.format(revenue))
                    .setString(RequestParam.ECOMMERCE_ITEMS, items.toJson());
        }
    }

    /**
     * Screen-view hit, which is also the one kind that uses the pending campaign and screen
     * variables.
     */
    public static class ScreenView extends TrackingRequestBuilder {
        private final String screenName;
        private String subPath;

        ScreenView(Tracker tracker, String screenName) {
            super(tracker);
            this.screenName = screenName;
        }


        @Override
        public synchronized TrackRequest buildRequest() {
            // With no screen name the result is null, so track submits nothing but still clears
            // pending dimensions.
            if (screenName == null) return null;
            StringBuilder sb = new StringBuilder();
            StringBuilder ssb = new StringBuilder();

            // visitor is only set inside track, so calling buildRequest directly never adds the
            // prefix; with it, "home" becomes "screen/home".
            if (visitor != null && visitor.usesScreenPrefix()) {
                sb.append("screen/");

            }
            sb.append(screenName);
            sb.append(subPath != null ? "/" + subPath : "");

            // ssb starts as a copy so the campaign query lands only in the URL path: with campaign
            // "?a=1" the path is "screen/home?a=1" while the action name stays "screen/home".
            ssb.append(sb);

            // Appends the pending campaign parameters to the URL path, once
            if (campaign.size() != 0) {
                campaign.appendTo(ssb);
                campaign.clear();
            }

            TrackRequest request = new TrackRequest(newRequest())
                    .setString(RequestParam.URL_PATH, ssb.toString())
                    .setString(RequestParam.ACTION_NAME, sb.toString());

            // Screen-scope variables are attached here and then cleared, so each set applies to
            // only the next screen view that reaches this point.
            if (screenVariables.size() > 0) {
                request.setString(RequestParam.SCREEN_SCOPE_CUSTOM_VARIABLES, screenVariables.toString());
                screenVariables.clear();
            }
            return request;
        }

    }

    public static class SiteSearch extends TrackingRequestBuilder {

        private final String keyword;
        private String category;
        private Integer resultCount;

        SiteSearch(Tracker tracker, String keyword) {
            super(tracker);
            this.keyword = keyword;

        }

        /**
         * Set an optional search category.
         *
         * @param category category to set
         * @return current transaction object for chaining methods
         */
        public SiteSearch setCategory(String category) {
            this.category = category;
            return this;
        }

        /**
         * Set an optional integer for result count.
         *
         * @param resultCount result count
         * @return current transaction object for chaining methods
         */
        public SiteSearch setResultCount(Integer resultCount) {
            this.resultCount = resultCount;
            return this;
        }

        @Override
        public TrackRequest buildRequest() {
            // A null category is passed as is; the hit count is added only when it was set.
            TrackRequest request = new TrackRequest(newRequest())
                    .setString(RequestParam.SEARCH_KEYWORD, keyword)
                    .setString(RequestParam.SEARCH_CATEGORY, category);
            if (resultCount != null) {
                request.setInt(RequestParam.SEARCH_NUMBER_OF_HITS, resultCount);
            }
            return request;
        }
    }

    public static class Goal extends TrackingRequestBuilder {
        private final String goalId;
        private Float revenue;

        Goal(Tracker tracker, String goalId) {
            super(tracker);
            this.goalId = goalId;
        }

        @Override
        public TrackRequest buildRequest() {
            // A null or empty goal ID yields no request, so track submits nothing.
            if (goalId == null || goalId.isEmpty()) return null;
            TrackRequest request = new TrackRequest(newRequest())
                    .setString(RequestParam.GOAL_ID, goalId);

            if (revenue != null) {
                request.setFloat(RequestParam.REVENUE, revenue);
            }

            return request;
        }


    }

    public static class Event extends TrackingRequestBuilder {
        private final String category;
        private final String action;
        private String eventName;
        private Float value;
        private String urlPath;

        Event(Tracker tracker, String category, String action) {
            super(tracker);
            this.category = category;
            this.action = action;
        }

        public Event setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }


        @Override
        public TrackRequest buildRequest() {
            // The event name may still be null here because it is only set through setEventName.
            TrackRequest request = new TrackRequest(newRequest())
                    .setString(RequestParam.URL_PATH, urlPath)
                    .setString(RequestParam.EVENT_CATEGORY, category)
                    .setString(RequestParam.EVENT_ACTION, action)
                    .setString(RequestParam.EVENT_NAME, eventName);

            if (value != null) {
                request.setFloat(RequestParam.EVENT_VALUE, value);
            }

            return request;
        }


    }

    /**
     * Base for all hit builders: subclasses supply buildRequest, and track drives the shared steps
     * around it.
     */
    abstract static class TrackingRequestBuilder {

        /**
         * Set by track before buildRequest runs; it stays null if buildRequest is called on its
         * own.
         */
        protected Visitor visitor;
        private final Tracker parent;

        TrackingRequestBuilder(Tracker tracker) {
            this.parent = tracker;
        }

        /**
         * Returns the tracker's base request, which new requests are built from.
         *
         * @return The base request of the parent tracker.
         */
        TrackRequest newRequest() {
            return parent.store;
        }

        public abstract TrackRequest buildRequest();

        /**
         * The steps must run in this order: visit variables go into the base request before
         * buildRequest reads it, and dimensions go onto the built request afterwards.
         */
        public void track(Visitor visitor) {

            this.visitor = visitor;


            // Default custom variables for the platform, the OS version and the app version
            if (this.visitor.addsDefaultVariables()) {


                // Platform, OS version and app version are written at visit-variable indexes 1 to
                // 3 on every track call whose visitor asks for defaults.
                DeviceInfo params =
                        new DeviceInfo(
                                visitor.getApp().getContext()
                                , new PropertyReader()
                                , new BuildInfo());

                parent.addVisitVariable(1, "Platform", params.getPlatform())
                        .addVisitVariable(2, "OS version", params.getOsVersion())
                        .addVisitVariable(3, "App version", params.getAppVersion());

            }

            // applyTo targets the tracker's base request rather than this hit, so the variables
            // carry into every later request built from that base.
            if (visitVariables.size() != 0) {
                visitVariables.applyTo(newRequest());
            }

            // Hand the built request over to the visitor
            TrackRequest request = buildRequest();

            // Dimensions are applied to this request only and then cleared, so each value from
            // setDimension is used by only one track call.
            if (customDimensions.size() != 0) {
                // Dimensions are cleared even when no request was built, so a dropped hit still
                // uses them up.
                if (request != null) {
                    customDimensions.applyTo(request);
                }
                customDimensions.clear();
            }
            // ScreenView and Goal can return null, and those hits are not handed to the visitor.
            if (request != null) {
                visitor.submit(request);
            }

        };
    }

    /**
     * Static, so shared by every Tracker instance and every builder.
     */
    private static CustomVariables visitVariables = new CustomVariables();
    private static CustomVariables screenVariables = new CustomVariables();
    private static CustomDimensions customDimensions = new CustomDimensions();
    /**
     * Filled by withCampaignUrl and emptied by the next ScreenView that reads it.
     */
    private static QueryParams campaign = new QueryParams();

    /**
     * Base request that every builder starts from; it is never null and builds up applied visit
     * variables.
     */
    protected final TrackRequest store;


    /**
     * Passes null so the other constructor creates a fresh base request.
     */
    private Tracker() {
        this(null);
    }

    /**
     * The only public way to get a Tracker; each one has its own base request but shares all the
     * static state.
     */
    public static Tracker create() {
        return new Tracker();
    }


    /**
     * Sets the campaign parameters to attach to the next screen view
     *
     * @param campaignUrl the campaign identifier or generated URL
     * @return current tracker instance for chaining
     */
    synchronized public Tracker withCampaignUrl(String campaignUrl) {
        // setFromUrl clears first, so a URL without a parsable "k=v" query also drops any campaign
        // that was pending; the boolean result is not used.
        campaign.setFromUrl(campaignUrl);
        return this;
    }

    public EcommerceCartUpdate cartUpdate(int revenue) {
        return new EcommerceCartUpdate(this, revenue);
    }


    /**
     * Set Custom Dimension. Requires the dimension ID, and a value string.
     *
     * @param dimensionIndex the dimension ID which was used when configuring custom dimensions
     * @param value          the value that you wish to set for this dimension
     * @return current tracker instance for chaining
     */
    synchronized public Tracker setDimension(int dimensionIndex, String value) {
        // The value is held until the next track call, which applies it and then clears it.
        customDimensions.set(dimensionIndex, value);
        return this;
    }


    public Event event(String category, String action) {
        return new Event(this, category, action);
    }

    public Goal goal(String goalId) {
        return new Goal(this, goalId);
    }

    public EcommerceOrder ecommerceOrder(String orderId, int revenue) {
        return new EcommerceOrder(this, orderId, revenue);
    }

    public ScreenView screenView(String screenName) {
        return new ScreenView(this, screenName);
    }

    public SiteSearch siteSearch(String keyword) {
        return new SiteSearch(this, keyword);
    }

    /**
     * Wraps the entry in a one-entry CustomVariables and merges it into the shared visit
     * variables, returning this so track can chain three calls.
     */
    synchronized public Tracker addVisitVariable(int index, String name, String value) {
        CustomVariables visitVariables = new CustomVariables();
        visitVariables.put(index, name, value);
        this.visitVariables.putAll(visitVariables);
        return this;
    }

    private Tracker(TrackRequest store) {
        // A null store becomes new TrackRequest(0), which keeps store non-null for newRequest.
        this.store = (store == null ? new TrackRequest(0) : store);

    }


}
