/*
 * Stores Branch records by id string, with single lookup, filtered listing, an emptiness check and
 * bulk saving that reports success.
 */
package app.tracking;

import com.torlera.core.models.database.Branch;

public interface BranchStore {
  Branch getBranch(String branchId);

  Branch[] getBranches(boolean useFilter, String filter);

  boolean hasBranch(String branchId);

  boolean isEmpty();

  boolean saveBranches(Branch[] branches);
}
