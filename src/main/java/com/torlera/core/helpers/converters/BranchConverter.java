/*
 * Maps a list of branch service responses to Branch database models. toBranches copies the scalar
 * fields, converts the public and personal weekly schedules day by day through toOpeningDay, and
 * parses the coordinates. It also builds the power-day data and equipment list. Each branch is
 * converted inside its own try, so a branch that throws, for example on a malformed time or
 * coordinate, is left out while the others are still returned.
 */
package com.torlera.core.helpers.converters;

import io.reactivex.functions.Function;
import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.GetAllBranchesResponse;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class BranchConverter implements Function {
    /**
     * Static factory; returns a new instance on each call.
     */
    public static BranchConverter create() {
        return new BranchConverter();
    }

    /**
     * Times arrive as hour and minute separated by a dot, so "8.30" becomes a LocalTime of 08:30.
     * A value without a dot or with non-digits throws, and the exception reaches the per-branch
     * catch in toBranches. A null source gives an empty openings list and no special times.
     */
    private Branch.OpeningDay toOpeningDay(GetAllBranchesResponse.OpeningDay source, boolean isPersonal) {
        Branch.OpeningDay result = new Branch.OpeningDay();
        List openings = new ArrayList();

        if (source != null && source.getOpenings() != null) {
            for (GetAllBranchesResponse.OpeningPeriod op : source.getOpenings()) {
                Branch.OpeningPeriod target = new Branch.OpeningPeriod();
                // A null open or close time leaves that field unset instead of failing the period.
                if (op.getOpen() != null) {
                    target.setOpen(new LocalTime(
                            Integer.parseInt(op.getOpen().split("\\.")[0]),
                            Integer.parseInt(op.getOpen().split("\\.")[1])));
                }
                if (op.getClose() != null) {
                    target.setClose(new LocalTime(
                            Integer.parseInt(op.getClose().split("\\.")[0]),
                            Integer.parseInt(op.getClose().split("\\.")[1])));
                }
                openings.add(target);
            }
        }

        result.setOpenings(openings);

        // Special opening and closing times are copied only for the public schedule; a personal
        // schedule never receives them.
        if (!isPersonal) {
            if (source != null && source.getSpecialOpening() != null) {
                result.setSpecialOpening(new LocalTime(
                        Integer.parseInt(source.getSpecialOpening().split("\\.")[0]),
                        Integer.parseInt(source.getSpecialOpening().split("\\.")[1])));
            }
            if (source != null && source.getSpecialClosing() != null) {
                result.setSpecialClosing(new LocalTime(
                        Integer.parseInt(source.getSpecialClosing().split("\\.")[0]),
                        Integer.parseInt(source.getSpecialClosing().split("\\.")[1])));
            }
        }

        return result;
    }

    public List toBranches(List allBranches) {
        List results = new ArrayList();

        // The element cast happens in the loop header, outside the try, so a wrong element type is
        // not caught per branch.
        for (GetAllBranchesResponse from : (List<GetAllBranchesResponse>) allBranches) {
            try {
                Branch to = new Branch();
                to.setBranch(from.getBranch());
                to.setPlant(from.getPlant());
                to.setBranchnumber(from.getBranchnumber());
                to.setAddress(from.getAddress());
                to.setLocation(from.getLocation());
                to.setZip(from.getZip());
                to.setPhone(from.getPhone());
                to.setFax(from.getFax());
                to.setEmail(from.getEmail());
                to.setCountryCode(from.getCountryCode());

                // Each of the seven days goes through toOpeningDay even when the day itself is
                // null, which then yields an empty openings list.
                if (from.getOpenings() != null) {
                    Branch.Openings openings = new Branch.Openings();
                    openings.setMonday(toOpeningDay(from.getOpenings().getMonday(), false));
                    openings.setTuesday(toOpeningDay(from.getOpenings().getTuesday(), false));
                    openings.setWednesday(toOpeningDay(from.getOpenings().getWednesday(), false));
                    openings.setThursday(toOpeningDay(from.getOpenings().getThursday(), false));
                    openings.setFriday(toOpeningDay(from.getOpenings().getFriday(), false));
                    openings.setSaturday(toOpeningDay(from.getOpenings().getSaturday(), false));
                    openings.setSunday(toOpeningDay(from.getOpenings().getSunday(), false));
                    to.setOpeningsAsObject(openings);
                }

                // The personal schedule uses the same conversion, but with special times
                // suppressed.
                if (from.getOpeningsPersonal() != null) {
                    Branch.Openings openings = new Branch.Openings();
                    openings.setMonday(toOpeningDay(from.getOpeningsPersonal().getMonday(), true));
                    openings.setTuesday(toOpeningDay(from.getOpeningsPersonal().getTuesday(), true));
                    openings.setWednesday(toOpeningDay(from.getOpeningsPersonal().getWednesday(), true));
                    openings.setThursday(toOpeningDay(from.getOpeningsPersonal().getThursday(), true));
                    openings.setFriday(toOpeningDay(from.getOpeningsPersonal().getFriday(), true));
                    openings.setSaturday(toOpeningDay(from.getOpeningsPersonal().getSaturday(), true));
                    openings.setSunday(toOpeningDay(from.getOpeningsPersonal().getSunday(), true));
                    to.setOpeningsPersonalAsObject(openings);
                }

                // Coordinates are parsed from strings; a null or non-numeric value throws and the
                // whole branch is skipped.
                to.setLatitude(Double.parseDouble(from.getLatitude()));
                to.setLongitude(Double.parseDouble(from.getLongitude()));
                // Favourite state is always reset to false for freshly converted branches.
                to.setFavorit(false);
                to.setCompany(from.getCompany());
                to.setImageUrl(from.getImageUrl());

                if (from.getPowerDays() != null) {
                    Branch.Powerdays powerdays = new Branch.Powerdays();
                    powerdays.setImageUrl(from.getPowerDays().getImageurl());

                    List pdDates = new ArrayList();
                    // The dates list is iterated without a null check, so a power-days block
                    // without dates throws and the branch is skipped.
                    for (GetAllBranchesResponse.PowerdayDate pd : from.getPowerDays().getDates()) {
                        Branch.PowerdayDate pdd = new Branch.PowerdayDate();
                        pdd.setDate(new LocalDate(pd.getDate()));
                        pdd.setFromTime(new LocalTime(pd.getFromTime()));
                        pdd.setToTime(new LocalTime(pd.getToTime()));
                        pdDates.add(pdd);
                    }
                    powerdays.setDates(pdDates);

                    List pdActions = new ArrayList();
                    // Actions are set only when present; otherwise the power-days actions field is
                    // left unset, unlike the dates.
                    if (from.getPowerDays() != null && from.getPowerDays().getActions() != null) {
                        for (GetAllBranchesResponse.PowerdayAction pa : from.getPowerDays().getActions()) {
                            Branch.PowerdayAction pda = new Branch.PowerdayAction();
                            pda.setTitle(pa.getTitle());
                            pda.setText(pa.getText());
                            pdActions.add(pda);
                        }
                        powerdays.setActions(pdActions);
                    }

                    to.setPowerdaysAsObject(powerdays);
                }

                to.setWuerth24(from.isWuerth24());
                to.setBuyBox(from.isBuyBox());
                to.set247Branch(from.is247Branch());
                to.setPublic(from.isPublic());
                to.setSelfCheckout(from.isSelfCheckout());
                to.setSelfCheckoutApp(from.isSelfCheckoutApp());
                to.setCc(from.isClickAndCollect());

                // The equipment list is always set, as an empty list when the response has none.
                List equipments = new ArrayList();
                if (from.getEquipments() != null) {
                    for (GetAllBranchesResponse.Equipment equipment : from.getEquipments()) {
                        equipments.add(new Branch.Equipment()
                                .setId(equipment.getId())
                                .setLabel(equipment.getLabel()));
                    }
                }
                to.setEquipmentFromList(equipments);

                results.add(to);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return results;
    }

    @Override
    public Object apply(Object input) {
        return this.toBranches((List) input);
    }
}
