/*
 * Packs section id, label, parameters and media code into one Bundle and gives it to a new
 * SectionFragment in build. injectArguments later unpacks the same keys into the fragment's
 * fields. Both sides must use identical key strings, and a key missing from the Bundle leaves the
 * matching field at its default.
 */
package app.dashboard;

import android.os.Bundle;

import com.torlera.core.models.services.GetDashboardResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the arguments of a {@link SectionFragment}. Null values are skipped, so their keys stay
 * absent. Parameters are kept as three parallel string arrays.
 */
public final class SectionBuilder {
    /**
     * Every setter writes into this single Bundle, so calling a setter again overwrites the
     * earlier value under the same key.
     */
    private final Bundle arguments = new Bundle();

    public SectionBuilder setSectionId(String sectionId) {
        if (sectionId != null) {
            this.arguments.putString("sectionId", sectionId);
        }
        return this;
    }

    public SectionBuilder setLabel(String label) {
        if (label != null) {
            this.arguments.putString("label", label);
        }
        return this;
    }

    public SectionBuilder setParameters(GetDashboardResponse.Parameter[] parameters) {
        if (parameters != null) {
            // The three arrays are always written together with the same length, so index i in
            // each describes the same parameter; a null element in the input throws a
            // NullPointerException in this loop.
            String[] names = new String[parameters.length];
            String[] types = new String[parameters.length];
            String[] values = new String[parameters.length];
            for (int i = 0; i < parameters.length; i++) {
                names[i] = parameters[i].getName();
                types[i] = parameters[i].getType();
                values[i] = parameters[i].getValue();
            }
            this.arguments.putStringArray("parameterNames", names);
            this.arguments.putStringArray("parameterTypes", types);
            this.arguments.putStringArray("parameterValues", values);
        }
        return this;
    }

    public SectionBuilder setMediaCode(String mediaCode) {
        if (mediaCode != null) {
            this.arguments.putString("mediaCode", mediaCode);
        }
        return this;
    }

    public SectionFragment build() {
        SectionFragment fragment = new SectionFragment();
        fragment.setArguments(this.arguments);
        return fragment;
    }

    public static final void injectArguments(SectionFragment fragment) {
        Bundle args = fragment.getArguments();
        // A fragment without a Bundle cannot be filled at all, so this fails at once instead of
        // leaving every field unset.
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (args.containsKey("sectionId")) {
            fragment.sectionId = args.getString("sectionId");
        }
        if (args.containsKey("label")) {
            fragment.label = args.getString("label");
        }
        // Only the names key is checked; the types and values arrays are read assuming
        // setParameters wrote all three together. For names {"a","b"} the loop rebuilds two
        // Parameter objects, each paired with the type and value at its index.
        if (args.containsKey("parameterNames")) {
            String[] names = args.getStringArray("parameterNames");
            String[] types = args.getStringArray("parameterTypes");
            String[] values = args.getStringArray("parameterValues");
            List<GetDashboardResponse.Parameter> parameters = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                GetDashboardResponse.Parameter parameter = new GetDashboardResponse.Parameter();
                parameter.setName(names[i]);
                parameter.setType(types[i]);
                parameter.setValue(values[i]);
                parameters.add(parameter);
            }
            // Replaces the fragment's default empty list; when the Bundle has no parameters key,
            // the fragment keeps that empty list.
            fragment.parameters = parameters;
        }
        if (args.containsKey("mediaCode")) {
            fragment.mediaCode = args.getString("mediaCode");
        }
    }
}
