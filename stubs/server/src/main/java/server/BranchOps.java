package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlera.core.models.services.BranchCountriesRequest;
import com.torlera.core.models.services.BranchCountriesResponse;
import com.torlera.core.models.services.BranchEventResponse;
import com.torlera.core.models.services.BranchHolidayInfoRequest;
import com.torlera.core.models.services.BranchHolidayInfoResponse;
import com.torlera.core.models.services.BranchStockRequest;
import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.GetAllBranchesResponse;
import com.torlera.core.models.services.GoogleMapsApiGeocodeResponse;
import com.torlera.core.models.services.WeatherModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's branches (the branches host, its events, countries, holidays, stock and the
 * defective list) and the geocoder and weather services the branch screens call, from the data
 * file's branches and places.
 */
final class BranchOps {
    private BranchOps() {
    }

    static void register(ShopServer server) {
        JsonObject data = server.data;

        // The branch list: /caas-api/branches; a branch's events: /caas-api/branches/events/{company}/plant/{plant}.
        server.on("api.branches.example", List.class, call -> {
            List<String> path = call.args;
            if (path.size() == 2) {
                List<GetAllBranchesResponse> branches = new ArrayList<>();
                data.getAsJsonArray("branches").forEach(branch -> branches.add(ShopServer.GSON.fromJson(branch, GetAllBranchesResponse.class)));
                return branches;
            }
            if (path.size() == 6 && "events".equals(path.get(2))) {
                return events(branch(data, path.get(3), path.get(5)));
            }
            throw new ShopServer.Fail(404);
        });
        // The other tenant's events: /app/events_neu/{company}_{plant}.json.
        server.on("partner-events.example", List.class, call -> {
            String[] ids = call.args.get(call.args.size() - 1).replace(".json", "").split("_");
            return events(branch(data, ids[0], ids.length > 1 ? ids[1] : ""));
        });

        // The countries that have branches of a company; a live app (details 0) sees public branches only.
        server.on("eserv:branchCountries", BranchCountriesResponse.class, call -> {
            BranchCountriesRequest request = call.body(BranchCountriesRequest.class);
            List<BranchCountriesResponse.CountryISOID> countries = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("branches")) {
                JsonObject branch = element.getAsJsonObject();
                String key = ShopServer.string(branch, "company") + "/" + ShopServer.string(branch, "countryCode");
                if ((request.getDetails() == 1 || flag(branch, "public")) && !seen.contains(key)) {
                    seen.add(key);
                    BranchCountriesResponse.CountryISOID country = new BranchCountriesResponse.CountryISOID();
                    country.setCompanyID(ShopServer.string(branch, "company"));
                    country.setCompanyFlagId(ShopServer.string(branch, "company"));
                    country.setCountryISO(ShopServer.string(branch, "countryCode"));
                    countries.add(country);
                }
            }
            return new BranchCountriesResponse(countries);
        });

        // The plants whose 24-hour terminal is out of order, as "plant;plant;".
        server.on("eserv:defective_wuerth24.txt", String.class, call -> {
            StringBuilder plants = new StringBuilder();
            for (JsonElement element : data.getAsJsonArray("branches")) {
                if (flag(element.getAsJsonObject(), "defective")) {
                    plants.append(ShopServer.string(element.getAsJsonObject(), "plant")).append(';');
                }
            }
            return plants.toString();
        });

        // Whether each asked plant is closed for a holiday on the asked date (yyyy-MM-dd).
        server.on("main:getBranchHolidayInfo", BranchHolidayInfoResponse.class, call -> {
            BranchHolidayInfoRequest request = call.body(BranchHolidayInfoRequest.class);
            List<BranchHolidayInfoResponse.HolidayInfo> infos = new ArrayList<>();
            for (Object plant : request.getPlants()) {
                JsonObject branch = branch(data, call.args.get(0), String.valueOf(plant));
                if (branch == null) {
                    branch = branch(data, null, String.valueOf(plant));
                }
                if (branch != null) {
                    BranchHolidayInfoResponse.HolidayInfo info = new BranchHolidayInfoResponse.HolidayInfo();
                    info.setPlantId(String.valueOf(plant));
                    info.setHolidays(branch.has("holidays")
                            && branch.getAsJsonArray("holidays").toString().contains("\"" + request.getDate() + "\""));
                    infos.add(info);
                }
            }
            BranchHolidayInfoResponse response = new BranchHolidayInfoResponse();
            response.setHolidayInfos(infos);
            response.setStatusCode(infos.isEmpty() ? BranchHolidayInfoResponse.UNKNOWN : BranchHolidayInfoResponse.OK);
            return response;
        });

        // The stock of the asked products in the asked branches; a product not in the catalogue is NOT_FOUND.
        server.on("main:getBranchStock", BranchStockResponse.class, call -> {
            call.customer();
            BranchStockRequest request = call.body(BranchStockRequest.class);
            List<BranchStockResponse.BranchStock> stocks = new ArrayList<>();
            for (String plant : request.getBranches()) {
                JsonObject branch = branch(data, null, plant);
                if (branch == null) {
                    continue;
                }
                BranchStockResponse.BranchStock stock = new BranchStockResponse.BranchStock();
                stock.setBranchID(plant);
                stock.setProducts(new ArrayList<>());
                JsonObject counts = branch.has("stock") ? branch.getAsJsonObject("stock") : new JsonObject();
                for (String number : request.getProducts()) {
                    BranchStockResponse.Product product = new BranchStockResponse.Product();
                    product.setNumber(number);
                    product.setArticles(new ArrayList<>());
                    if (CatalogOps.product(server, number) == null) {
                        product.setStatusCode("NOT_FOUND");
                    } else {
                        product.setStatusCode("OK");
                        product.getArticles().add(new BranchStockResponse.Article(number,
                                counts.has(number) ? counts.get(number).getAsInt() : 0));
                    }
                    stock.getProducts().add(product);
                }
                stocks.add(stock);
            }
            BranchStockResponse response = new BranchStockResponse();
            response.setBranchStock(stocks);
            response.setStatusCode(stocks.isEmpty() ? "NO_RESULTS" : "OK");
            return response;
        });

        // The geocoder: the data file's places whose address holds the asked one.
        server.on("maps.googleapis.com", GoogleMapsApiGeocodeResponse.class, call -> {
            // The geocoder matches the asked address, ignoring case, only as a substring of the
            // data file's place addresses, unlike Google's geocoder, which resolves any address.
            // Each result carries only the formatted address and a location, while Google also
            // returns address components and a place ID.
            String address = String.valueOf(call.query.get("address")).trim().toLowerCase();
            List<GoogleMapsApiGeocodeResponse.Result> results = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("places")) {
                JsonObject place = element.getAsJsonObject();
                if (!address.isEmpty() && ShopServer.string(place, "address").toLowerCase().contains(address)) {
                    GoogleMapsApiGeocodeResponse.Location location = new GoogleMapsApiGeocodeResponse.Location();
                    location.setLat(place.get("lat").getAsDouble());
                    location.setLng(place.get("lng").getAsDouble());
                    GoogleMapsApiGeocodeResponse.Geometry geometry = new GoogleMapsApiGeocodeResponse.Geometry();
                    geometry.setLocation(location);
                    GoogleMapsApiGeocodeResponse.Result result = new GoogleMapsApiGeocodeResponse.Result();
                    result.setFormatted_address(ShopServer.string(place, "address"));
                    result.setGeometry(geometry);
                    results.add(result);
                }
            }
            GoogleMapsApiGeocodeResponse response = new GoogleMapsApiGeocodeResponse();
            response.setResults(results);
            // An empty address gives ZERO_RESULTS here, whereas Google answers a request with no
            // address with INVALID_REQUEST.
            response.setStatus(results.isEmpty() ? "ZERO_RESULTS" : "OK");
            return response;
        });

        // The weather at the place of the data file nearest to the asked coordinates.
        server.on("api.openweathermap.org", WeatherModel.class, call -> {
            // The weather comes from the data file's place nearest to the asked coordinates,
            // however far away it is, with only a temperature and an icon filled in.
            // OpenWeatherMap instead reports the conditions at the coordinates themselves, with
            // many more fields.
            WeatherModel weather = new WeatherModel();
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            try {
                double lat = Double.parseDouble(call.query.get("lat").replace(",", ""));
                double lon = Double.parseDouble(call.query.get("lon").replace(",", ""));
                for (JsonElement element : data.getAsJsonArray("places")) {
                    JsonObject place = element.getAsJsonObject();
                    double distance = Math.hypot(place.get("lat").getAsDouble() - lat, place.get("lng").getAsDouble() - lon);
                    if (distance < best && place.has("temp")) {
                        best = distance;
                        nearest = place;
                    }
                }
            } catch (RuntimeException e) {
                nearest = null;
            }
            if (nearest == null) {
                // Code 400 here also covers coordinates that parse but have no data-file place
                // with a temperature, which OpenWeatherMap would answer with a normal forecast.
                weather.setCod(400);
                return weather;
            }
            weather.setCod(200);
            WeatherModel.Main main = new WeatherModel.Main();
            // The data file holds degrees Celsius; the API answers in its default unit, Kelvin.
            main.setTemp(nearest.get("temp").getAsDouble() + 273.15);
            weather.setMain(main);
            WeatherModel.Weather sky = new WeatherModel.Weather();
            sky.setIcon(ShopServer.string(nearest, "icon"));
            weather.setWeather(List.of(sky));
            return weather;
        });
    }

    /** The data file's branch with this plant (of this company, unless null), or null. */
    static JsonObject branch(JsonObject data, String company, String plant) {
        for (JsonElement element : data.getAsJsonArray("branches")) {
            JsonObject branch = element.getAsJsonObject();
            if (String.valueOf(plant).equals(ShopServer.string(branch, "plant"))
                    && (company == null || company.equals(ShopServer.string(branch, "company")))) {
                return branch;
            }
        }
        return null;
    }

    private static boolean flag(JsonObject object, String name) {
        return object.has(name) && object.get(name).getAsBoolean();
    }

    /** The events of a branch (none for an unknown one), each naming its branch. */
    private static List<BranchEventResponse> events(JsonObject branch) {
        List<BranchEventResponse> events = new ArrayList<>();
        if (branch != null && branch.has("events")) {
            for (JsonElement element : branch.getAsJsonArray("events")) {
                BranchEventResponse event = ShopServer.GSON.fromJson(element, BranchEventResponse.class);
                BranchEventResponse.Branch named = new BranchEventResponse.Branch();
                named.setName(ShopServer.string(branch, "branch"));
                event.setBranch(named);
                events.add(event);
            }
        }
        return events;
    }
}
