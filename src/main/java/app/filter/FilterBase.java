package app.filter;

import app.model.Parameter;

/** Base of the filters that turn a parameter into an SQL condition. */
public abstract class FilterBase {

    /**
     * Starts false. An empty toSql result means the filter adds no condition.
     */
    protected boolean active = false;

    /** returns a {@code sql}-formatted string-representation */
    public abstract String toSql(Parameter parameter);
}
