exports.name = "firebase.core";
