// cat.start.firebase.core
