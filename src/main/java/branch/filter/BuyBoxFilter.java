/*
 * Returns a new list holding only the branches whose isBuyBox is true, in their original order.
 */
package branch.filter;

import com.torlera.core.models.database.Branch;

import java.util.stream.Collectors;

import java.util.List;

public class BuyBoxFilter implements BranchFilter {
    @Override
    public List<Branch> filter(List<Branch> list) {
        return (List) list.stream().filter(new BuyBoxPredicate()).collect(Collectors.toList());
    }
}
