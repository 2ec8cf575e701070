package com.quatatec.zuilaidian.utils.rx;

import com.quatatec.zuilaidian.base.BaseEntity;

/**
 * Reports a non-"200" code through handleCodeError and then still runs the normal success/failure
 * dispatch of ResultSubscriber.
 */
public abstract class CodeMessageSubscriber<T extends BaseEntity> extends ResultSubscriber<T> {

    @Override
    public void onNext(Object getResultEntity) {
        T resultEntity = (T) getResultEntity;
        dispatchEntity(resultEntity);
    }

    @Override
    public void onError(Throwable t) {
        handleError();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void dispatchEntity(BaseEntity entity) {

        // There is no return here, so a failing code reaches both handleCodeError and
        // handleFailure, in that order.
        if (!"200".equals(entity.code)) { // code错误
            handleCodeError(entity.code, entity.message);

        }
        // This line is reached for every code, so handleSuccess or handleFailure always runs after
        // the check above.
        super.dispatchEntity((T) entity);
    }

    public abstract void handleCodeError(String code, String message);


}
