// cat.start.jwplayer
