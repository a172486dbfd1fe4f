/*
 * Fills a video play screen from an object fetched through an intent lookup, choosing one of three
 * paths by the object's runtime type. Each path pushes fields into the view and sets up a
 * share-popup builder, which is then attached to the share view. Two paths start network calls on
 * the io scheduler and deliver results on the main thread. Their subscriptions gather in one
 * CompositeDisposable, which onDestroy disposes so that no late result reaches the view.
 */
package com.tortemex.newvideo.presenter

import android.content.Intent
import android.view.View
import com.elnonor.core.bean.awhile.AwhileInfo
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.MediaActionInfo
import com.elnonor.core.bean.counter.CounterInfo
import com.elnonor.network.request.CounterObservableSources
import com.elnonor.core.bean.favors.FavorsDetailsJson
import com.elnonor.network.request.FavorsObservableSources
import com.tortemex.newvideo.bean.topic.Creator
import com.elnonor.core.bean.topic.FeedInfo
import com.tortemex.newvideo.contract.VideoPlayActivityContract
import com.elnonor.share.callback.SharePopWindowV3
import com.elnonor.core.bean.User
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.utils.IntentUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

class VideoPlayActivityPresenter(private val view: VideoPlayActivityContract.IView) : VideoPlayActivityContract.IPresenter {

    private val compositeDisposable = CompositeDisposable()

    override fun getDisposable() = compositeDisposable

    override fun bindData(intent: Intent) {
        // The object is looked up by the "uuid" extra, and the returned map is cleared once the
        // branch below has used it.
        val intentValue = IntentUtils.getIntentValue(intent.getStringExtra("uuid"))
        val data = intentValue["data"]
        val builder = SharePopWindowV3.Builder(view.getActivity()).setShowCopyLink(true)
        // MediaActionInfo is passed to displayBaseInfo, so it is a BaseInfo and must be tested
        // before the BaseInfo branch, or it would land there. A null value or any other type
        // matches no branch, and the builder gets no data.
        when (data) {
            is FeedInfo -> {
                // The report option is offered only when the feed's creator is not the current
                // user.
                if (data.creator._id != User.getId()) {
                    builder.setShowReport(true)
                }
                displayFeedInfo(data)
                builder.setDataInfo(data)
            }
            is MediaActionInfo -> {
                builder.setShowQuote(true).setShowCard(true)
                displayBaseInfo(data)
                displayUrl(data.material_id, data.cover)
                builder.setDataInfo(data)
            }
            is BaseInfo -> {
                builder.setShowQuote(true).setShowCard(true)
                builder.setDataInfo(data)
                // This branch draws nothing itself. Only an "awhile" resource that is missing its
                // counter or favors detail is fetched and displayed.
                if ((data.counter == null || data.favors_detail == null) && "awhile" == data.resource_type) {
                    requestAwhileDetail(data._id)
                }
            }
        }
        intentValue.clear()

        view.getShareView().setShareWindowBuilder(builder)
    }


    private fun displayFeedInfo(feedInfo: FeedInfo) {
        view.displayModifyTime(feedInfo.modified_time)
        view.displayContent(feedInfo.title, feedInfo.content)
        // This assumes at least one video, and an empty list throws IndexOutOfBoundsException.
        view.displayVideo(feedInfo.videos[0].url, feedInfo.videos[0].cover)
        view.displayTopic(feedInfo.topic)
        view.displayCommonOperation(feedInfo.counter, feedInfo)
        view.displayFollow(feedInfo.favors_detail, feedInfo.creator)
        view.displayUserInfo(feedInfo.creator)
    }

    private fun displayBaseInfo(baseInfo: BaseInfo) {
        // Subscription fields are mapped into a Creator so that displayUserInfo gets the same type
        // the feed path passes.
        val creator = Creator().apply {
            _id = baseInfo.subscription_id
            medals = baseInfo.medals
            certificate = baseInfo.certification_type
            name = baseInfo.subscription_name
            icon = baseInfo.subscription_icon
            type = baseInfo.subscription_type
        }

        view.displayModifyTime(baseInfo.modified_time)
        // Base items have a title only, so the content text is blank.
        view.displayContent(baseInfo.title, "")
        view.displayCommonOperation(baseInfo.counter, baseInfo)
        view.displayFollow(baseInfo.favors_detail, baseInfo)
        view.displayUserInfo(creator)
    }

    private fun requestAwhileDetail(id: String) {
        val baseInfo = BaseInfo(id, "awhile")
        val takeCounter = CounterObservableSources.makeCounterBatchObservable(baseInfo)
        val takeAwhileDetail = ServerV2.getElnoNorContentApi().awhileDetail(id)
        // A favors failure becomes an empty list so that zip still emits. A failure of the detail
        // or counter call still ends in printStackTrace.
        val takeFavorsDetail = FavorsObservableSources.makeFavorsDetailObservable(baseInfo).onErrorReturnItem(FavorsDetailsJson().apply { data = ArrayList() })

        // Merge the detail, counter and favors responses into one AwhileInfo
        compositeDisposable.add(Observable.zip(takeAwhileDetail, takeCounter, takeFavorsDetail,
                Function3<AwhileInfo, List<CounterInfo>, FavorsDetailsJson, AwhileInfo> { t1, t2, t3 ->
                    t1.counter = t2[0]
                    // An empty favors list, including the fallback, gives null. The t2[0] above
                    // needs at least one counter, or the zip fails.
                    t1.favors_detail = t3.data.firstOrNull()
                    t1
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // The merged AwhileInfo reuses the base display, and then its own url
                            // and cover feed the player.
                            displayBaseInfo(it)
                            view.displayVideo(it.url, it.cover)
                        },
                        { it.printStackTrace() }
                ))

    }

    private fun displayUrl(id: String, cover: String) {
        compositeDisposable.add(ServerV2.getElnoNorContentApi()
                .material(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // The playable URL comes from the material lookup, while the cover
                            // still comes from the intent's object.
                            view.displayVideo(it.getDefaultDownloadUrl(), cover)
                        },
                        { it.printStackTrace() }
                ))
    }

    override fun share(view: View) {

    }

    override fun onDestroy() {
        // After dispose, any disposable later added to this composite is disposed at once.
        compositeDisposable.dispose()
    }
}
