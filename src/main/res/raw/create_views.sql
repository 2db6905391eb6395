DROP VIEW IF EXISTS vItems;
CREATE VIEW vItems AS
SELECT i.*,
       it.defaultImage AS defaultImage, it.bigImage AS bigImage, it.title AS title,
       it.maxItemsPerOrder AS maxItemsPerOrder, it.publishAt AS publishAt, it.unPublishAt AS unPublishAt,
       it.entityId AS entityId, it.retailPrice AS retailPrice, it.itemPrice AS itemPrice,
       it.itemFee AS itemFee, it.itemVat AS itemVat, it.sync AS sync, it.quantity AS quantity,
       it.ticketType AS ticketType, it.timeValidationEnabled AS timeValidationEnabled,
       it.validFrom AS validFrom, it.validTill AS validTill, it.salesEnabled AS salesEnabled,
       it.amount AS amount, it.sortIndex AS sortIndex, it.discountIds AS discountIds,
       it.timeSlotFrom AS timeSlotFrom, it.timeSlotTo AS timeSlotTo, it.capacityName AS capacityName,
       it.currency AS currency, it.membershipRequired AS membershipRequired,
       it.clickCardRequired AS clickCardRequired,
       e.title AS eventName, e.availableFor AS availableFor
FROM Items i
INNER JOIN ItemTypes it ON it.id = i.itemTypeId
LEFT JOIN events e ON e.id = it.entityId;

DROP VIEW IF EXISTS vQuestions;
CREATE VIEW vQuestions AS
SELECT q.questionId AS questionId, q.eventId AS eventId, q.body AS question,
       a.body AS answer, a.itemIds AS itemIds
FROM QuestionAnswer a
INNER JOIN Question q ON q.questionId = a.questionId;
