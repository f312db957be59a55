/*
 * Resume frame for CatalogRepository.findProductByBarcode, the only frame in this package owned by
 * CatalogRepository. On resume it stores the result, sets the top bit of flags and calls
 * findProductByBarcode(null, this).
 */
package app.data.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepSixContinuation extends ContinuationImpl {
    public final CatalogRepository owner;
    public String key;
    public Object result;
    public int flags;

    public StepSixContinuation(CatalogRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return owner.findProductByBarcode(null, this);
    }
}
