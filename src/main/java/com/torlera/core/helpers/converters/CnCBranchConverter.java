/*
 * Turns a plant code into a CnCBranch view model by looking the branch up in BranchStore and
 * copying its name, image and a three-line address subtitle.
 */
package com.torlera.core.helpers.converters;

import app.tracking.BranchStore;
import com.torlera.core.models.database.Branch;
import com.torlera.core.models.views.approvaldetail.CnCBranch;

public class CnCBranchConverter {

    private final BranchStore branchStore;

    public CnCBranchConverter(BranchStore branchStore) {
        this.branchStore = branchStore;
    }

    /**
     * Joins with "\n" so the subtitle shows street, zip and location on separate lines.
     */
    private String joinAddress(String branchAddress, String zip, String location) {
        String lineBreak = "\n";
        return branchAddress + lineBreak + zip + lineBreak + location;
    }

    public CnCBranch toCnCBranch(String plant) {
        // The plant code passed in is reused as the view model's plant, not the one stored on the
        // branch.
        Branch branch = branchStore.getBranch(plant);
        return new CnCBranch()
                .setPlant(plant)
                .setName(branch.getBranch())
                .setImageUrl(branch.getImageUrl())
                .setSubtitle(joinAddress(branch.getAddress(), branch.getZip(), branch.getLocation()));
    }
}
