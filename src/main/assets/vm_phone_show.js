{
  "version": "1",
  "debug": "0",
  "videoAD": {
    "multinterface": "https://ad-delivery.example/mfp/mfpMultipleDelivery.do?adunitid=&t=1",
    "ADUNITID": {
      "cover": {"show": ["10001"]},
      "head": {"wemedia": ["10002"]},
      "pause": {"wemedia": ["10003"]},
      "page": {"wemedia": ["10004"]}
    }
  },
  "newInfoAD": {
    "multinterface": "https://ad-delivery.example/mfp/mfpMultipleDelivery.do?channel=&adunitid=",
    "banner": [
      {"adId": "10011", "channelId": "search", "index": 1}
    ],
    "focus": [
      {"adId": "10012", "channelId": "chosen", "index": 2}
    ],
    "resources": [
      {"adId": "10013", "channelId": "latest", "index": 4},
      {"adId": "10014", "channelId": "chosen", "index": 6}
    ],
    "Interstitial": [
      {"adId": "10005", "channelId": "home", "index": -1}
    ],
    "popup": []
  }
}
