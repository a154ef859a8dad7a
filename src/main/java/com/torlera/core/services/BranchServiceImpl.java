/*
 * Fetches branch-related data through RequestExecutor and works on the locally stored branches. It
 * filters them by company code, picks the nearest ones by great-circle distance, and queries stock
 * and holiday info for given branches. getOrderById runs a full refresh: it downloads all
 * branches, converts and saves them, and records the update time in SecureStorage. It then calls
 * onRefresh on the main thread for each RefreshListener in the static pendingTasks set, which
 * addTask and removeTask maintain. clearCart just starts that refresh with the current time and
 * ignores its result, and stock responses pass through StockResponseChecker, which turns non-OK
 * status codes into exceptions.
 */
package com.torlera.core.services;

import branch.filter.BranchFilter;

import app.exception.NoBranchStockException;
import app.exception.NoBranchesException;
import app.exception.NoResultsException2;

import app.support.AppConfig;
import app.support.BooleanFlagAdapter;
import app.support.MainThreadScheduler;
import app.support.RefreshListener;
import app.support.SessionState;

import app.tracking.BranchStore;
import app.tracking.SecureStorage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import com.google.common.base.Optional;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torlera.core.helpers.converters.BranchConverter;
import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.BranchCountriesRequest;
import com.torlera.core.models.services.BranchCountriesResponse;
import com.torlera.core.models.services.BranchEventResponse;
import com.torlera.core.models.services.BranchHolidayInfoRequest;
import com.torlera.core.models.services.BranchHolidayInfoResponse;
import com.torlera.core.models.services.BranchStockRequest;
import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.DefectiveWuerth24BranchesResponse;
import com.torlera.core.models.services.GetAllBranchesResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

import java.util.stream.Collectors;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BranchServiceImpl implements OrderService {

	private static final Logger logger = Logger.getLogger(BranchServiceImpl.class.getName());
	/**
	 * One static set is shared by every instance. getOrderById iterates it live after each
	 * successful save, so a listener stays registered and is refreshed again on later refreshes
	 * until removeTask drops it.
	 */
	private static final Set pendingTasks = new HashSet<>();
	private final RequestExecutor requestExecutor;
	private final BranchStore branchStore;
	private final SecureStorage preferences;
	private final LoginService userSession;
	private final ConfigService configService;

	public BranchServiceImpl(RequestExecutor requestExecutor, BranchStore branchStore, SecureStorage preferences, LoginServiceImpl getUserSession, ConfigServiceImpl configService) {
		this.requestExecutor = requestExecutor;
		this.branchStore = branchStore;
		this.preferences = preferences;
		this.userSession = getUserSession;
		this.configService = configService;
	}

	@Override
	public Observable getPaymentUrlForOrder(final String companyId, final String plant) {
		// The "reca" tenant reads events from a static JSON file named companyId_plant, while
		// every other tenant uses the REST path. For example, companyId "1401" and plant "7" yield
		// a file named "1401_7.json" or a path ending in "/1401/plant/7".
		final String dataPath = "reca".equals(AppConfig.getTenant())
				? "https://partner-events.example/app/events_neu/{companyId}_{plant}.json"
				: "https://api.branches.example/caas-api/branches/events/{companyId}/plant/{plant}";
		// String.replace substitutes every occurrence of the placeholder and throws
		// NullPointerException if companyId or plant is null.
		final String eventsUrl = dataPath
				.replace("{companyId}", companyId)
				.replace("{plant}", plant);

		return requestExecutor.observeRequestWithRecovery(
				new Request<>(new TypeToken<List<BranchEventResponse>>() {})
						.setCacheable(true)
						.setUrl(eventsUrl)
						.setRequestMethod("GET")
		);
	}

	@Override
	public Observable getOrderPaymentMethods(final String companyCode, final boolean showDetails) {
		// The request carries showDetails as an int flag: 1 for true, 0 for false.
		final BranchCountriesRequest branchCountriesRequest = new BranchCountriesRequest(
				companyCode,
				showDetails ? 1 : 0
		);
		return requestExecutor.observeRequestWithRecovery(
				new Request<>(BranchCountriesResponse.class)
						.setUrl("https://{domainMM}/mobile/service/index.php/branchCountries")
						.setRequestBody(branchCountriesRequest)
		);
	}

	@Override
	public Observable getCart() {
		// The text body is wrapped in an Optional, and onErrorReturn sits after that step, so a
		// failed download becomes absent instead of an onError; parseDefectiveBranches then yields
		// an empty list flagged false. Exceptions thrown while parsing are not covered, because
		// that step comes after onErrorReturn.
		return requestExecutor.observeRequestWithRecovery(
				new Request<>(String.class)
						.setUrl("https://{domainMM}/mobile/defective_wuerth24.txt")
						.setRequestMethod("GET")
		)
		.map(responseString -> Optional.fromNullable(responseString))
		.onErrorReturn( error -> absentOnError((Throwable) error) )
		.map( responseString -> this.parseDefectiveBranches((Optional) responseString) );
	}

	@Override
	public void clearCart() {
		// Starts the full branch refresh with the current epoch milliseconds as the update time.
		// Success goes to the empty onUpdateDone and errors are only printed, so the caller learns
		// nothing of the outcome.
		this.getOrderById(new Date().getTime()).subscribe(
				response -> onUpdateDone((Boolean) response),
				error -> ((Throwable) error).printStackTrace()
		);
	}

	@Override
	public List getOrderArticles(final List userBranches, final BranchFilter branchFilter) {
		List<Branch> filteredBranches = null;
		// Arrays.asList gives a fixed-size view, which is why the unfiltered case copies it into
		// an ArrayList.
		List<Branch> allBranches = Arrays.asList(branchStore.getBranches(true, SessionState.getPlantId()));
		// With no user company codes, every stored branch is returned and branchFilter is ignored.
		if (userBranches == null || userBranches.isEmpty()) {
			filteredBranches = new ArrayList(allBranches);
		} else {
			// Mutates the caller's list in place, so it must be modifiable; a fixed-size list
			// throws UnsupportedOperationException on remove.
			this.replaceLegacyCompanyCode(userBranches);
			// Keeps only branches accepted by a CompanyFilter built from the codes; branchFilter,
			// when given, narrows that result further.
			filteredBranches = (List) allBranches.stream().filter(new CompanyFilter(userBranches)).collect(Collectors.toList());
			if (branchFilter != null) {
				filteredBranches = branchFilter.filter(filteredBranches);
			}
		}
		return filteredBranches;
	}


	@Override
	public Observable createOrder(int selection, double maxDistance, List branches, String latitude, String longitude) {
		// Observable.create runs the distance search only on subscription. RxJava routes
		// exceptions thrown there, such as a NumberFormatException from unparsable coordinates, to
		// onError.
		return Observable.create(emitter -> loadNearbyBranches(latitude, longitude, maxDistance, branches, selection, (ObservableEmitter) emitter));
	}

	@Override
	public Observable getOrderTotals(List branchIds, List articleIds) {
		// Same as submitOrder with packing regard switched on.
		return this.submitOrder(branchIds, articleIds, true);
	}

	@Override
	public Observable submitOrder(List branchIds, List articleIds, final boolean isRegardLongKey) {
		// An empty branch list short-circuits to an empty response without a network call; a null
		// list throws NullPointerException here.
		if (branchIds.isEmpty()) {
			return Observable.just(new BranchStockResponse());
		}

		BranchStockRequest branchSockRequest = new BranchStockRequest();
		branchSockRequest.setBranches(branchIds);
		branchSockRequest.setProducts(articleIds);
		branchSockRequest.setRegardPackings(isRegardLongKey);

		// The request requires authentication, and its response goes through StockResponseChecker,
		// so only an "OK" status reaches subscribers as a value.
		return requestExecutor.observeRequestWithRecovery(
			new Request<>(BranchStockResponse.class)
				.setUrl("https://{domain}/EXT-REST-API/{company}/getBranchStock/{locale}/1.0;sid=")
				.setRequestBody(branchSockRequest)
				.setAuthenticationRequired(true)
				.setErrorChecker(new StockResponseChecker())
		);
	}

	@Override
	public Observable getOrderConfirmation(final String orderNumber, final List orderItems, final String imageUrl) {
		// orderItems become the request's plants and orderNumber its date, while imageUrl is set
		// as the request's company code.
		final BranchHolidayInfoRequest branchHolidayRequest = new BranchHolidayInfoRequest();
		branchHolidayRequest.setPlants(orderItems);
		branchHolidayRequest.setDate(orderNumber);

		return requestExecutor.observeRequestWithRecovery(
			new Request<>(BranchHolidayInfoResponse.class)
				.setCompanyCode(imageUrl)
				.setUrl("https://{domain}/EXT-REST-API/{company}/getBranchHolidayInfo/{locale}/1.0;sid=")
				.setRequestBody(branchHolidayRequest)
		);
	}

	@Override
	public Observable getOrderById(final long orderDate) {
		// The steps switch threads: conversion and saving run on the io scheduler, while each
		// pending listener's onRefresh and the final TRUE run on the main-thread scheduler. If
		// storeBranches throws, no listener runs and the error reaches the subscriber. toList
		// waits for every listener; with an empty pendingTasks set it still emits an empty list,
		// and therefore TRUE.
		return this.getAllBranches()
				.map( BranchConverter.create() )
				.observeOn(io.reactivex.schedulers.Schedulers.io())
				.map( branchesFromAllCompanies -> this.storeBranches(orderDate, (List) branchesFromAllCompanies) )
				.flatMap( finishNotification -> wrapPendingTasks((Boolean) finishNotification) )
				.observeOn(MainThreadScheduler.getInstance())
				.map( taskToRefresh -> startTask((RefreshListener) taskToRefresh) )
				.observeOn(io.reactivex.schedulers.Schedulers.io())
				.toList()
				.toObservable()
				.map( allCompanies -> alwaysTrue((List) allCompanies) )
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(MainThreadScheduler.getInstance());
	}

	public Observable getAllBranches() {
		return requestExecutor.observeRequestWithRecovery(
			new Request<>(new TypeToken<List<GetAllBranchesResponse>>() {})
				.setUrl(AppConfig.getBranchesUrl())
				.setCacheable(true)
				.setRequestMethod("GET")
		);
	}

	private static void onUpdateDone(Boolean response) {

	}

	/**
	 * Logged-in EMPLOYEE users of default company 1401 get one extra branch appended, parsed from
	 * the bundled JSON resource, so allBranches must be a modifiable list in that case.
	 */
	private Boolean storeBranches(long orderDate, List allBranches) {
		final Branch employeeShopBranch;
		if (this.userSession.isLoggedIn()
				&& "EMPLOYEE".equals(this.userSession.getLoginResponse().getSettings().getCustomerType())
				&& "1401".equals(this.configService.getDefaultCompanyConfig().getCompanyID())
			)
		{
			// BooleanFlagAdapter is registered for both Boolean and boolean so boxed and primitive
			// fields parse alike.
			Gson jsonParser = (new GsonBuilder())
					.registerTypeAdapter(Boolean.class, new BooleanFlagAdapter())
					.registerTypeAdapter(Boolean.TYPE, new BooleanFlagAdapter())
					.create();
			employeeShopBranch = jsonParser.fromJson(this.readEmployeeShopJson(), Branch.class);
			allBranches.add(employeeShopBranch);
		}

		Branch[] branchesi = (Branch[]) allBranches.toArray(new Branch[0]);

		// Throws NoBranchStockException unless the store is empty beforehand and saveBranches
		// reports success. Because of the short-circuiting ||, the save is attempted only on an
		// empty store.
		if (!branchStore.isEmpty() || !branchStore.saveBranches(branchesi)) {
			throw new NoBranchStockException();
		}

		// The timestamp and the download flag are written only after a successful save.
		this.preferences.put("preferences_last_branch_update", String.valueOf(orderDate));
		this.preferences.put("preferences_branches_currently_downloading", "0");

		return Boolean.TRUE;
	}

	/**
	 * The flag itself is ignored; its arrival only marks that saving finished before the listeners
	 * are emitted.
	 */
	private static Observable wrapPendingTasks(Boolean finishNotification) {
		return Observable.fromIterable(BranchServiceImpl.getPendingTasks());
	}

	/**
	 * Returns the same listener so toList can still collect one element per listener.
	 */
	private static RefreshListener startTask(RefreshListener refreshListener) {
		refreshListener.onRefresh();
		return refreshListener;
	}

	private static Boolean alwaysTrue(List allCompanies) {
		return Boolean.TRUE;
	}

	private static Optional absentOnError(Throwable notFoundException) {
		return Optional.absent();
	}

	/**
	 * A present value is persisted raw and split on ';', so "12;34" gives ["12", "34"] with true.
	 * An absent value gives an empty list with false and leaves the preference untouched.
	 */
	private DefectiveWuerth24BranchesResponse parseDefectiveBranches(Optional wuerth24DefectiveString) {
		if (!wuerth24DefectiveString.isPresent()) {
			return new DefectiveWuerth24BranchesResponse(new ArrayList(), false);
		} else {
			this.preferences.put("preferences_defective_wuerth24", (String) wuerth24DefectiveString.get());
			return new DefectiveWuerth24BranchesResponse(Arrays.asList(((String) wuerth24DefectiveString.get()).split(";")), true);
		}
	}

	private static boolean isInCompany(List companyCodes, Branch branch) {
		return companyCodes.contains(branch.getCompany());
	}

	private void loadNearbyBranches(String latitudeText, String longitudeText, double maxDistance, List branches, int selectedPlant, ObservableEmitter emitter) {
		// Entries come back sorted by ascending distance, which the truncation below relies on.
		Map selectedNearbyBranches = filterByDistance(latitudeText, longitudeText, maxDistance, branches);
		// If no branch lies within range, the stream ends with NoBranchesException.
		if (selectedNearbyBranches.isEmpty()) {
			emitter.onError(new NoBranchesException());
		} else if (selectedPlant != 0 && selectedPlant != -1) {
			// keep only the nearest selectedPlant branches
			Map selectedAroundPlant = new TreeMap();
			// The counter is checked before each put, so at most selectedPlant entries are copied.
			// For example, selectedPlant 2 with distances 1.5, 3.0 and 7.2 keeps 1.5 and 3.0. A
			// negative value other than -1 breaks at once and emits an empty map.
			int otherAroundPlant = 0;
			Iterator entryIterator = selectedNearbyBranches.entrySet().iterator();

			while (entryIterator.hasNext()) {
				Map.Entry branchEntry = (Map.Entry) entryIterator.next();
				if (otherAroundPlant >= selectedPlant) {
					break;
				}

				selectedAroundPlant.put((Double) branchEntry.getKey(), (Branch) branchEntry.getValue());
				++otherAroundPlant;
			}

			emitter.onNext(selectedAroundPlant);
			emitter.onComplete();
		} else {
			// A selectedPlant of 0 or -1 means no limit, so every branch within range is emitted.
			emitter.onNext(selectedNearbyBranches);
			emitter.onComplete();
		}

	}

	public static void removeTask(RefreshListener task) {
		BranchServiceImpl.getPendingTasks().remove(task);
	}

	/**
	 * Only the first "1543" is removed, by index, because legacyIndex is an int; "1401" is then
	 * appended at the end. For example, ["1543", "1200"] becomes ["1200", "1401"].
	 */
	private void replaceLegacyCompanyCode(List branchesCompanyCodes) {
		int legacyIndex = branchesCompanyCodes.indexOf("1543");
		if (legacyIndex > -1) {
			branchesCompanyCodes.remove(legacyIndex);
			branchesCompanyCodes.add("1401");
		}

	}

	public static boolean matchesCompany(List companyCodes, Branch branch) {
		return isInCompany(companyCodes, branch);
	}

	public static void addTask(RefreshListener task) {
		BranchServiceImpl.getPendingTasks().add(task);
	}

	public static double toRadians(double angdeg) {
		// Multiplies degrees by π/180, the same conversion as Math.toRadians.
		return angdeg * 0.017453292519943295D;
	}

	public static Set getPendingTasks() {
		return pendingTasks;
	}

	// haversine distance in km, keyed and sorted by distance
	private Map filterByDistance(String latitudeText, String longitudeText, double selectedDistance, List branches) {
		// Keys are distances, so two branches at exactly the same distance collide and the later
		// one replaces the earlier.
		TreeMap selectedNearbyBranches = new TreeMap();
		// The coordinates must be decimal strings; Double.parseDouble throws NumberFormatException
		// otherwise.
		double latitude = Double.parseDouble(latitudeText);
		double longitude = Double.parseDouble(longitudeText);
		Iterator branchIterator = branches.iterator();

		while (branchIterator.hasNext()) {
			Branch branch = (Branch) branchIterator.next();
			double branchLatitude = branch.getLatitude();
			double branchLongitude = branch.getLongitude();
			double deltaLatitude = toRadians(branchLatitude - latitude);
			double deltaLongitude = toRadians(branchLongitude - longitude);
			// Haversine term a = sin²(Δφ/2) + cos φ1 · cos φ2 · sin²(Δλ/2), then central angle c =
			// 2·atan2(√a, √(1−a)). For example, points one degree of latitude apart give c ≈
			// 0.017453, about 111.2 km on the 6371 km sphere.
			double haversine = Math.sin(deltaLatitude / 2.0D) * Math.sin(deltaLatitude / 2.0D) + Math.cos(toRadians(latitude)) * Math.cos(toRadians(branchLatitude)) * Math.sin(deltaLongitude / 2.0D) * Math.sin(deltaLongitude / 2.0D);
			double centralAngle = Math.atan2(Math.sqrt(haversine), Math.sqrt(1.0D - haversine)) * 2.0D;
			double radiusInKm = 6371.0D;
			double distance = radiusInKm * centralAngle;
			// -1 disables the radius limit. The comparison is strict, so a branch exactly at
			// selectedDistance is left out.
			if (selectedDistance == -1.0D || distance < selectedDistance) {
				selectedNearbyBranches.put(distance, branch);
			}
		}

		return selectedNearbyBranches;
	}

	private String readEmployeeShopJson() {
		// The resource must be on the classpath; Scanner rejects a null stream with
		// NullPointerException.
		InputStream in = this.getClass().getResourceAsStream("/mitarbeitershop.json");
		String retVal = "";
		// The \A delimiter matches only at the start of input, so one next() returns the whole
		// stream; an empty resource leaves "".
		Scanner scanner = (new Scanner(in, "UTF-8")).useDelimiter("\\A");
		if (scanner.hasNext()) {
			retVal = scanner.next();
		}

		// Closing the Scanner also closes the stream it wraps, so the close below is a second
		// close of the same stream.
		scanner.close();

		try {
			in.close();
		} catch (IOException e) {
			logger.log(Level.SEVERE, e.getMessage() != null ? e.getMessage() : "", e);
		}

		return retVal;
	}

	/**
	 * Maps the stock response status: "OK" passes the response through, "NO_RESULTS" throws
	 * NoResultsException2, and any other code throws NoBranchStockException.
	 */
	static class StockResponseChecker implements Function {
		public BranchStockResponse checkStatus(BranchStockResponse response) {
			byte statusIndex = -1;
			// Switching on a null status code throws NullPointerException.
			switch(response.getStatusCode()) {
				case "OK":
					statusIndex = 0;
					break;
				case "NO_RESULTS":
					statusIndex = 1;
			}

			switch(statusIndex) {
				case 0:
					return response;
				case 1:
					throw new NoResultsException2();
				default:
					throw new NoBranchStockException();
			}
		}

		@Override
		public Object apply(Object input) {
			return checkStatus((BranchStockResponse) input);
		}
	}
}
