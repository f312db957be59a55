/*
 * Immutable analytics event named catalog_search_performed with two CountBucket fields, one for
 * query length and one for result count. Equality and hashing combine both fields in that order.
 */
package app.analytics;

/** Catalog search with bucketed query length and result count. */
public final class SearchPerformed implements AnalyticsEvent {

    public final CountBucket queryLengthBucket;
    public final CountBucket resultCountBucket;

    public SearchPerformed(CountBucket queryLengthBucket, CountBucket resultCountBucket) {
        this.queryLengthBucket = queryLengthBucket;
        this.resultCountBucket = resultCountBucket;
    }

    @Override public String getName() { return "catalog_search_performed"; }

    /**
     * Both buckets must match by reference, and query length is checked first.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchPerformed)) {
            return false;
        }
        SearchPerformed other = (SearchPerformed) o;
        if (queryLengthBucket != other.queryLengthBucket) {
            return false;
        }
        if (resultCountBucket != other.resultCountBucket) {
            return false;
        }
        return true;
    }

    /**
     * Computes q*31+r. With hashes 2 and 5 this gives 62+5 = 67, while swapping them gives 155+2 =
     * 157, so the field order matters. Both fields must be non-null.
     */
    @Override
    public int hashCode() {
        int hash = queryLengthBucket.hashCode() * 31;
        return hash + resultCountBucket.hashCode();
    }

    @Override
    public String toString() {
        return "SearchPerformed(" + "queryLengthBucket=" + queryLengthBucket + ", resultCountBucket=" + resultCountBucket + ")";
    }
}
