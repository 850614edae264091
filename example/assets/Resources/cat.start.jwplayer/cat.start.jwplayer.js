exports.name = "jwplayer";
