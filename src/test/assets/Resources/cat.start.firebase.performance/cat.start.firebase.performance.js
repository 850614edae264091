// cat.start.firebase.performance
