/*
 * Wraps a single Integer count with a chaining setter and null-aware equals, hashCode and
 * toString.
 */
package com.torlera.core.models.services;

public class GlueResultCountResponse {

    private Integer ResultCount;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || GlueResultCountResponse.this.getClass() != other.getClass()) return false;
        GlueResultCountResponse that = (GlueResultCountResponse) other;
        return ResultCount != null ? ResultCount.equals(that.ResultCount) : that.ResultCount == null;
    }

    public Integer getResultCount() {
        return ResultCount;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode is the value itself, so a count of 5 hashes to 5, while null hashes to
        // 0, the same as a count of 0.
        return ResultCount != null ? ResultCount.hashCode() : 0;
    }

    public GlueResultCountResponse setResultCount(Integer resultCount) {
        ResultCount = resultCount;
        return this;
    }

    @Override
    public String toString() {
        return "GlueResultCountResponse{" +
            "ResultCount=" + ResultCount +
            '}';
    }
}
