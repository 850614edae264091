// cat.start.firebase.analytics
