/*
 * Holds the saved state for one suspended call of DataAuthRepository.checkExpiry: five object
 * slots, one int slot, the last result and a label. When it is resumed, invokeSuspend stores the
 * incoming result, marks the label and hands this object back to checkExpiry together with the
 * owning repository.
 */
package app.auth2;

import o8.d_2;

import q8.c_2;
import q8.e_2;

@e_2(c = "com.ellato.data.repository.DataAuthRepository", f = "DataAuthRepository.kt", l = {241, 236}, m = "checkExpiry")
public final class CheckExpiryContinuation extends c_2 {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public int I$0;
    public Object result;
    public final DataAuthRepository this$0;
    public int label;

    public CheckExpiryContinuation(DataAuthRepository dataAuthRepository, d_2<? super CheckExpiryContinuation> completion) {
        super((d_2) completion);
        this.this$0 = dataAuthRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE has only bit 31 set, so OR-ing it leaves the lower bits of label
        // intact; for example a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return DataAuthRepository.checkExpiry(this.this$0, null, null, this);
    }
}
