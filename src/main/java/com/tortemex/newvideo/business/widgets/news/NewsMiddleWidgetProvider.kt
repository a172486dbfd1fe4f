/*
 * The middle news widget's provider; its refreshes come from NewsBaseProvider.
 */
package com.tortemex.newvideo.business.widgets.news

class NewsMiddleWidgetProvider : NewsBaseProvider()
