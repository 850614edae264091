// cat.start.firebase.crashlytics
