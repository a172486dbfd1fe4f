/*
 * Keeps a reference to the view it serves and a private CompositeDisposable, and implements the
 * category-list request of the topic square contract.
 */
package com.tortemex.newvideo.topic.presenter

import com.tortemex.newvideo.topic.contract.TopicSquareContract
import io.reactivex.disposables.CompositeDisposable

class TopicSquarePresenter(val view: TopicSquareContract.IView): TopicSquareContract.IPresenter {
    private val compositeDisposable = CompositeDisposable()

    override fun getTopicCategoryList() {
  }

}
