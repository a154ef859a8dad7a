/*
 * Contract for narrowing a list of branches to a matching subset.
 */
package branch.filter;

import com.torlera.core.models.database.Branch;

import java.util.List;

public interface BranchFilter {
    List<Branch> filter(List<Branch> list);
}
