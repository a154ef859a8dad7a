package app.shop2;

import app.tracking.BranchStore;

import io.reactivex.Observable;

/**
 * Looks up a stored branch by id and hands it to BranchInfoLoader, which emits the branch enriched
 * with its extra info.
 */
public class BranchLookup {

    private final BranchStore branchDao;
    private final BranchInfoLoader branchInfoLoader;

    public BranchLookup(BranchStore branchDao, BranchInfoLoader branchInfoLoader) {
        this.branchDao = branchDao;
        this.branchInfoLoader = branchInfoLoader;
    }

    public Observable findBranchById(String branchId) {
        // getBranch runs at once, when the observable is built rather than when it is subscribed,
        // and RxJava 2's just rejects a null branch.
        return Observable.just(branchDao.getBranch(branchId))
                .flatMap(branch -> branchInfoLoader.loadBranchWithInfo(branch));
    }
}
