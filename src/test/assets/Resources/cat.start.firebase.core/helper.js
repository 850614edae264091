exports.helper = true;
