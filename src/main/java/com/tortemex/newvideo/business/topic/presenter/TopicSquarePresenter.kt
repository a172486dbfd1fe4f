/*
 * Implements the presenter contract, holding the view given at construction and a
 * CompositeDisposable.
 */
package com.tortemex.newvideo.business.topic.presenter

import com.tortemex.newvideo.business.topic.contract.TopicSquareContract
import io.reactivex.disposables.CompositeDisposable

class TopicSquarePresenter(val view: TopicSquareContract.IView) : TopicSquareContract.IPresenter {
    private val compositeDisposable = CompositeDisposable()

    override fun getTopicCategoryList() {
    }
}
